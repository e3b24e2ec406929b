/*
 * Registers every screen of the app's navigation graph on a NavGraphBuilder, pairing each route
 * string with a composable content object and, where the route has placeholders, with navArgument
 * declarations of the same names. Implementing Function1<NavGraphBuilder, Unit> lets an instance
 * be passed wherever a graph-building lambda is expected. The BackendViewModel given to the
 * constructor reaches only the "pay" destination. All other destinations take shared content
 * objects that do not depend on this instance.
 */
package com.selvarex.pr

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import com.google.accompanist.navigation.animation.composable
import com.selvarex.pr.backend.BackendViewModel

/**
 * The opt-in is required because the accompanist animated composable builder is marked
 * ExperimentalAnimationApi.
 */
@OptIn(ExperimentalAnimationApi::class)
class NavGraphNavGraphClosure1x1(private val backendViewModel: BackendViewModel) :
    Function1<NavGraphBuilder, Unit> {
    /**
     * Each composable call adds one destination to the builder. A route string used by navigate()
     * must match one of these patterns, or no destination is found.
     */
    override fun invoke(builder: NavGraphBuilder) {
        with(builder) {
            // Main
            composable(route = "mine", content = ComposableSingletonsNavGraphKtClosure)
            composable(route = "feed_back", content = ComposableSingletonsNavGraphKtClosure7)
            composable(route = "about_us", content = ComposableSingletonsNavGraphKtClosure8)
            composable(
                route = "privacy/{privacy_key}",
                arguments = listOf(navArgument("privacy_key", NavGraphNavGraphClosure1x1x1)),
                content = ComposableSingletonsNavGraphKtClosure9,
            )
            // This is the only destination built from the constructor's view model, so a new
            // content object is created each time the graph is built.
            composable(route = "pay", content = NavGraphNavGraphClosure1x1x2(backendViewModel))
            // Auth
            composable(
                route = "login",
                content = ComposableSingletonsNavGraphKtClosure10
            )
            composable(
                route = "register",
                content = ComposableSingletonsNavGraphKtClosure11
            )
            composable(
                route = "forget",
                content = ComposableSingletonsNavGraphKtClosure12
            )
            // Home

            composable("home", content = ComposableSingletonsNavGraphKtClosure13)

            // A path placeholder must be present to match: "video_picker/3" puts "3" into
            // function_type_key, parsed according to that argument's declared type.
            composable(
                route = "video_picker/{function_type_key}",
                arguments = listOf(navArgument("function_type_key", NavGraphNavGraphClosure1x1x3)),
                content = ComposableSingletonsNavGraphKtClosure14
            )

            // In query form, values containing '&', '?' or '/' (likely in a video path) must be
            // URI-encoded, or the query splits wrongly.
            composable(
                route = "video_function?function_type_key={function_type_key}&video_path_key={video_path_key}",
                arguments = listOf(navArgument("function_type_key", NavGraphNavGraphClosure1x1x4),
                    navArgument("video_path_key", NavGraphNavGraphClosure1x1x5)),
                content = ComposableSingletonsNavGraphKtClosure2,
            )

            composable(
                route = "ae_temps",
                content = ComposableSingletonsNavGraphKtClosure3
            )

            composable(
                route = "ae_preview?ae_title_key={ae_title_key}&ae_index_key={ae_index_key}",
                arguments = listOf(
                    navArgument("ae_title_key", NavGraphNavGraphClosure1x1x6),
                    navArgument("ae_index_key", NavGraphNavGraphClosure1x1x7),
                ),
                content = ComposableSingletonsNavGraphKtClosure4
            )

            composable(
                route = "ae_picker?ae_title_key={ae_title_key}&ae_index_key={ae_index_key}",
                arguments = listOf(
                    navArgument("ae_title_key", NavGraphNavGraphClosure1x1x8),
                    navArgument("ae_index_key", NavGraphNavGraphClosure1x1x9),
                ),
                content = ComposableSingletonsNavGraphKtClosure5
            )

            // These ae_* names repeat across the three ae_ routes, and each route declares its own
            // builders, so renaming a key means editing both the route text and every matching
            // navArgument.
            composable(
                route = "ae_edit?ae_title_key={ae_title_key}&ae_index_key={ae_index_key}&ae_medias_key={ae_medias_key}",
                arguments = listOf(
                    navArgument("ae_title_key", NavGraphNavGraphClosure1x1x10),
                    navArgument("ae_index_key", NavGraphNavGraphClosure1x1x11),
                    navArgument("ae_medias_key", NavGraphNavGraphClosure1x1x12),
                ),
                content = ComposableSingletonsNavGraphKtClosure6
            )
        }
    }
}
