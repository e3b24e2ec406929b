/*
 * Declares the app's Dagger component tree: the root SingletonC and seven nested subcomponents,
 * each tied to one Android lifetime. A parent reaches a child only through a builder module that
 * it lists. That module's subcomponents attribute attaches the child, and its @Binds exposes the
 * child's Builder under the Hilt builder interface. The chain runs SingletonC to ActivityRetainedC
 * to ActivityC to FragmentC to ViewWithFragmentC, with ViewModelC under ActivityRetainedC, ViewC
 * under ActivityC and ServiceC under SingletonC. A parent's bindings are visible to all its
 * descendants, so where a module is listed decides which lifetime shares its objects.
 */
package com.selvarex.pr;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.selvarex.pr.backend.BackendViewModel_HiltModules;
import com.selvarex.pr.backend.UserViewModel_HiltModules;
import com.selvarex.pr.modules.ViewModelModules;
import com.selvarex.pr.ui.aeedit.AeEditViewModel_HiltModules;
import com.selvarex.pr.ui.aepicker.AePickerViewModel_HiltModules;
import com.selvarex.pr.ui.aepreview.AePreviewViewModel_HiltModules;
import com.selvarex.pr.ui.aetemps.AeTempsViewModel_HiltModules;
import com.selvarex.pr.ui.dialog.PolicyViewModel_HiltModules;
import com.selvarex.pr.ui.function.VideoFunctionViewModel_HiltModules;
import com.selvarex.pr.ui.home.HomeViewModel_HiltModules;
import com.selvarex.pr.ui.picker.VideoPickerViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules, and its private constructor
 * keeps it from being instantiated.
 */
public final class MyApplication_HiltComponents {
  private MyApplication_HiltComponents() {
  }

  /**
   * Lists the BindsModule of each of the ten view models, which puts each one into the
   * string-keyed ViewModel map. The factory entry point lets HiltViewModelFactory read that map
   * from a ViewModelC. The same ten names appear as KeyModules in ActivityRetainedC, so the two
   * lists are kept in step.
   */
  @Subcomponent(
      modules = {
          PolicyViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class,
          BackendViewModel_HiltModules.BindsModule.class,
          AeEditViewModel_HiltModules.BindsModule.class,
          AePreviewViewModel_HiltModules.BindsModule.class,
          AeTempsViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          VideoFunctionViewModel_HiltModules.BindsModule.class,
          VideoPickerViewModel_HiltModules.BindsModule.class,
          AePickerViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Extending ViewModelComponentBuilder lets ViewModelCBuilderModule alias this Builder to the
    // Hilt interface, which is how a new ViewModelC is started from ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          PolicyViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class,
          BackendViewModel_HiltModules.KeyModule.class,
          AeEditViewModel_HiltModules.KeyModule.class,
          AePreviewViewModel_HiltModules.KeyModule.class,
          AeTempsViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          VideoFunctionViewModel_HiltModules.KeyModule.class,
          VideoPickerViewModel_HiltModules.KeyModule.class,
          AePickerViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, which only
    // SingletonC lists.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installs no modules of its own, so it offers only what ActivityC and its ancestors bind;
   * ActivityC reaches it through ViewCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Adds the view-with-fragment builder and the fragment view model factory module. The entry
   * points let Hilt's fragment code fetch the default view model factory and start a
   * ViewWithFragmentC.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Like ViewC it has no modules, but as a child of FragmentC it also sees fragment-level
   * bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Extending the AdActivity and MainActivity injector interfaces gives this component the
   * injection methods for exactly those two activities, so any other activity that needs injection
   * must be added the same way. The remaining entry points let Hilt fetch the default view model
   * factories and start FragmentC and ViewC from an activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements AdActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound through ActivityCBuilderModule, which ActivityRetainedC lists, so each ActivityC is
    // created under an ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Declares no injector interface and no modules, so services get only the bindings inherited
   * from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ViewModelModules.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  // ViewModel绑定模块，将ViewModelC绑定到ViewModelComponentBuilder上
  @Module(
      subcomponents = MyApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * An alias binding: a request for ViewModelComponentBuilder returns the ViewModelC.Builder
     * that Dagger supplies once the subcomponents attribute attaches ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  // ActivityRetained绑定模块，将ActivityRetainedC绑定到ActivityRetainedComponentBuilder上
  @Module(
      subcomponents = MyApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Same aliasing for ActivityRetainedC; this module is installed in SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  // View绑定模块，将ViewC绑定到ViewComponentBuilder上
  @Module(
      subcomponents = MyApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Installed in ActivityC, so a ViewC is always a child of an activity component.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  // Fragment绑定模块，将FragmentC绑定到FragmentComponentBuilder上
  @Module(
      subcomponents = MyApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Installed in ActivityC, which makes FragmentC a child of the activity component rather than
     * of the retained one.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  // Activity绑定模块，将ActivityC绑定到ActivityComponentBuilder上
  @Module(
      subcomponents = MyApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Installed in ActivityRetainedC, so an activity component sees activity-retained bindings and
     * the view model key set.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  // ViewWithFragment绑定模块，将ViewWithFragmentC绑定到ViewWithFragmentComponentBuilder上
  @Module(
      subcomponents = MyApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Installed in FragmentC, so a view built this way sees fragment bindings.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  // Service绑定模块，将ServiceC绑定到ServiceComponentBuilder上
  @Module(
      subcomponents = MyApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed in SingletonC, so services sit directly under the application component.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
