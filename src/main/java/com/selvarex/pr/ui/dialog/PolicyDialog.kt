/*
 * Shows a consent dialog for the user agreement and privacy policy. The first PolicyDialog builds
 * the dialog text, marking two bracketed titles with a link colour and a tag. It asks the view
 * model once for a Boolean LiveData and passes both to the second PolicyDialog. That one shows the
 * dialog only while the LiveData holds false. Its buttons report back to the view model, and taps
 * on a marked title open a policy screen through LocalMainActions.
 */
package com.selvarex.pr.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LiveData
import com.selvarex.pr.LocalMainActions
import com.selvarex.pr.R

/**
 * Annotation tags shared by the text builder and the click handler. Both must use the same values
 * for a tapped title to be found.
 */
const val agreement = "agreement"
const val privacy = "privacy"

/** The links' light blue, which reads on the dialog's dark surface. */
private val linkColor = Color(0xFF82B1FF)

@Composable
fun PolicyDialog(model: PolicyViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val policyString = buildAnnotatedString {
        // Each title is located at its first occurrence in this resource string, so the resource
        // text must contain both titles exactly.
        val string = stringResource(id = R.string.policy_text)
        append(string)
        "《用户协议》".let { target ->
            val index = string.indexOf(target)
            addStyle(SpanStyle(color = linkColor), index, index + target.length)
            // The annotation covers the same range as the colour style, so only the coloured
            // characters respond to taps.
            addStringAnnotation(agreement, target, index, index + target.length)
        }
        "《隐私政策》".let { target ->
            val index = string.indexOf(target)
            addStyle(SpanStyle(color = linkColor), index, index + target.length)
            addStringAnnotation(privacy, target, index, index + target.length)
        }
    }
    // model.show(context) is called once when this wrapper enters the composition and is remembered.
    val showLiveData = remember(model) { model.show(context) }
    PolicyDialog(showLiveData, policyString, model)
}

@Composable
fun PolicyDialog(
    showLiveData: LiveData<Boolean>,
    annotatedString: AnnotatedString,
    viewModel: PolicyViewModel
) {
    val context = LocalContext.current
    val actions = LocalMainActions.current
    // observeAsState starts at true, so the dialog stays hidden until the LiveData emits false,
    // and it closes again once true is emitted.
    if (showLiveData.observeAsState(true).value.not()) {
        // The empty dismiss handler keeps the dialog open on an outside tap or back press, so the
        // user must press one of the two buttons.
        AlertDialog(onDismissRequest = { }, confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End
            ) {
                // Decline passes true to changeShow and does not call edit.
                TextButton(
                    onClick = {
                        viewModel.changeShow(true)
                    },
                    modifier = Modifier.padding(end = 16.dp),
                    content = { Text(text = "不同意") }
                )
                // Accept passes the context and true to edit on the view model.
                TextButton(
                    onClick = { viewModel.edit(context, true) },
                    content = { Text(text = "同意") }
                )
            }
        },
            title = { Text(text = "用户政策声明") },
            text = {
                ClickableText(
                    text = annotatedString,
                    style = TextStyle(color = Color.White),
                    onClick = { index ->
                        annotatedString.getStringAnnotations(
                            agreement, index, index,
                        ).firstOrNull()?.let {
                            // A tap is matched by its character offset. An offset inside the
                            // agreement title opens the screen with the argument "user", not the
                            // tag name.
                            actions.privacy("user")
                        }
                        annotatedString.getStringAnnotations(
                            privacy, index, index,
                        ).firstOrNull()?.let {
                            actions.privacy("privacy")
                        }
                    }
                )
            })
    }
}
