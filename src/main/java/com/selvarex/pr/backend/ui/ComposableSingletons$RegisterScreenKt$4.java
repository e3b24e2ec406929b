/*
 * Supplies the content of a TextButton row: a stateless singleton lambda that draws one light-gray
 * Text label. The generic invoke unboxes its arguments and passes them to the typed invoke, which
 * either skips the group or emits the Text.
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

final class ComposableSingletons$RegisterScreenKt$4 extends Lambda implements Function3 {
    public static final ComposableSingletons$RegisterScreenKt$4 INSTANCE = new ComposableSingletons$RegisterScreenKt$4();

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The change flags arrive boxed as a Number and are unboxed to int here.
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // Nothing relevant changed: let the composer skip this group
        if ((changed & 0x51 ^ 0x10) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Only the string and the LightGray colour are set; the zero and null arguments leave
            // the other Text parameters at their defaults.
            TextKt.Text_fLXpl1I("\u300a\u7528\u6237\u534f\u8bae\u300b", null, Color.Companion.getLightGray_0d7_KjU(),
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 64, 65530);
        }
    }

    ComposableSingletons$RegisterScreenKt$4() {
        super(3);
    }
}
