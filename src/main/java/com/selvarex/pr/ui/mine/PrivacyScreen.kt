/*
 * Shows one agreement text full-screen, chosen by a type key. The same key picks both the app bar
 * title and the string resource. An unknown key falls back to a generic privacy-policy title and
 * the hit_privacy string. The loaded text is then shown as white text in a padded, scrolling
 * column.
 */
package com.selvarex.pr.ui.mine

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selvarex.pr.R
import com.selvarex.pr.widget.NormalAppBar

/**
 * These are the type keys PrivacyScreen recognises; the mine menu passes TYPE_PRIVACY.
 */
const val TYPE_NOTICE = "notice"

const val TYPE_PRIVACY = "privacy"

const val TYPE_USER = "user"

/**
 * The default "privacy" equals TYPE_PRIVACY, so a call without arguments shows the privacy
 * agreement.
 */
@Composable
fun PrivacyScreen(
    type: String = "privacy",
) {
    Scaffold(
        topBar = {
            NormalAppBar(
                when (type) {
                    TYPE_USER -> "用户协议"
                    TYPE_PRIVACY -> "隐私协议"
                    TYPE_NOTICE -> "会员协议"
                    else -> "隐私政策"
                }
            )
        },
    ) {
        // Fill in the app and company name placeholders of the agreement text
        val text = when (type) {
            // replace substitutes every occurrence of each marker, not only the first.
            TYPE_USER -> stringResource(R.string.user_agreement_text)
            TYPE_PRIVACY -> stringResource(R.string.privacy_text)
            TYPE_NOTICE -> stringResource(R.string.notice)
            else -> stringResource(R.string.hit_privacy)
        }.replace("app_name", stringResource(R.string.app_name))
            .replace("company_name", stringResource(R.string.company_name))
        // verticalScroll lets long agreement text scroll inside the scaffold body.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Text(text, color = Color.White)
        }
    }
}
