/*
 * Same shape as the other TextButton label lambda, differing only in the string shown. It is a
 * stateless singleton that skips its group when the change flags allow it, and otherwise draws a
 * light-gray Text.
 */
package com.selvarex.pr.backend.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$RegisterScreenKt$5 extends Lambda implements Function3 {
    /**
     * One shared instance is enough because the lambda captures nothing.
     */
    public static final ComposableSingletons$RegisterScreenKt$5 INSTANCE = new ComposableSingletons$RegisterScreenKt$5();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int changed) {
        // The receiver is the TextButton's RowScope and must be non-null, although the body never
        // uses it.
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Nothing relevant changed: let the composer skip this group
        if ((changed & 0x51 ^ 0x10) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.Text_fLXpl1I("\u300a\u9690\u79c1\u653f\u7b56\u300b", null, Color.Companion.getLightGray_0d7_KjU(),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 64, 65530);
        }
    }

    ComposableSingletons$RegisterScreenKt$5() {
        // Arity 3 covers the receiver, the composer and the change flags.
        super(3);
    }
}
