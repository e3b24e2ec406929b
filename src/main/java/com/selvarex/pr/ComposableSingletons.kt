/*
 * Holds fourteen composable lambda instances. Each is built once by composableLambdaInstance
 * around a closure object and stored as a Function4 over AnimatedVisibilityScope,
 * NavBackStackEntry, Composer and Int. Because they live in nested objects, Kotlin creates them on
 * first access to NavGraphKt, and every later read returns that same instance. Nothing here
 * composes anything by itself; a closure runs only when a caller invokes its lambda with a scope,
 * a back stack entry, a composer and an Int.
 */
package com.selvarex.pr

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/**
 * Outer holder with no members of its own; it only namespaces NavGraphKt.
 */
object ComposableSingletons {
    // Singleton composable lambdas used as the NavGraph destination contents
    object NavGraphKt {
        /**
         * The first argument is the lambda's key, false is the tracked flag, and the last is the
         * closure the lambda runs. The cast gives the result the four-parameter function type the
         * property declares.
         */
        internal val lambda_1: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985530475, false, ComposableSingletonsNavGraphKtClosure) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        /**
         * Closure names do not follow property numbers: lambda_1 wraps the unsuffixed closure, and
         * lambda_2 through lambda_9 wrap Closure7 through Closure14.
         */
        internal val lambda_2: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985530874, false, ComposableSingletonsNavGraphKtClosure7) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_3: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985530645, false, ComposableSingletonsNavGraphKtClosure8) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_4: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985538091, false, ComposableSingletonsNavGraphKtClosure9) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_5: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985538370, false, ComposableSingletonsNavGraphKtClosure10) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_6: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985537745, false, ComposableSingletonsNavGraphKtClosure11) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_7: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985537633, false, ComposableSingletonsNavGraphKtClosure12) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_8: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985538009, false, ComposableSingletonsNavGraphKtClosure13) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_9: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985537233, false, ComposableSingletonsNavGraphKtClosure14) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>

        /**
         * lambda_10 through lambda_14 wrap Closure2 through Closure6, so match a property to its
         * closure by name when editing, not by position in the list.
         */
        internal val lambda_10: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985536904, false, ComposableSingletonsNavGraphKtClosure2) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_11: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985536115, false, ComposableSingletonsNavGraphKtClosure3) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_12: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985535734, false, ComposableSingletonsNavGraphKtClosure4) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        internal val lambda_13: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985534979, false, ComposableSingletonsNavGraphKtClosure5) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
        /**
         * Each of the fourteen calls passes a different key, and every one passes false as the
         * tracked flag.
         */
        internal val lambda_14: Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit> =
            composableLambdaInstance(-985534826, false, ComposableSingletonsNavGraphKtClosure6) as Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Unit>
    }
}
