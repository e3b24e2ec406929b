/*
 * Registration screen: it keeps the four input strings and the policy-read flag in remembered
 * state and passes them to RegisterConstraintContent inside a ConstraintLayout under a transparent
 * top bar. It observes the view model's registerState and reacts to it. While the state is
 * processing it shows a progress dialog. On success it toasts and navigates up. On failure it
 * toasts the failure message.
 */
package com.selvarex.pr.backend.ui

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.navigationBarsPadding
import com.selvarex.pr.R
import com.selvarex.pr.localMainActions
import com.selvarex.pr.backend.UserViewModel

@Composable
fun RegisterScreen(viewModel: UserViewModel) {
    val context = LocalContext.current
    val mainActions = localMainActions.current
    // Held with remember, so these survive recomposition but start empty each time the screen
    // enters composition.
    val username = remember { mutableStateOf("") }
    val checkUsername = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val checkPassword = remember { mutableStateOf("") }
    // Destructured into the current value and its setter, so the content reads a plain Boolean and
    // changes it through the callback.
    val (readPolicy, changeReadPolicy) = remember { mutableStateOf(false) }
    // Until the LiveData emits, the screen treats the state as Normal and shows no dialog or
    // toast.
    val registerState by viewModel.registerState.observeAsState(ProcessState.Normal)
    // The toasts and navigation run once when the state changes, not on every recomposition.
    when (val state = registerState) {
        ProcessState.Normal -> {
        }
        ProcessState.Processing -> {
            // The empty dismiss handler ignores back presses and outside taps, so the dialog stays
            // until registerState leaves Processing.
            Dialog(onDismissRequest = {
            }) {
                CircularProgressIndicator()
            }
        }
        // After the toast, upPress leaves this screen for the previous one.
        ProcessState.Success -> LaunchedEffect(state) {
            Toast.makeText(context, "注册成功...", Toast.LENGTH_SHORT).show()
            mainActions.upPress()
        }
        is ProcessState.Fail -> LaunchedEffect(state) {
            Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    AppBarTitle("注册")
                },
                backgroundColor = Color.Transparent,
                elevation = dimensionResource(id = R.dimen.none_dp),
            ) },
        modifier = Modifier.navigationBarsPadding(),
    ) { innerPadding ->
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            RegisterConstraintContent(
                username, checkUsername, password, checkPassword,
                context, readPolicy, viewModel, changeReadPolicy, mainActions
            )
        }
    }

}

/**
 * A screen's title in its app bar, as the app bars of the other screens write it.
 */
@Composable
fun AppBarTitle(title: String) {
    // Fixed at 18sp, white and bold, independent of the theme.
    Text(text = title, fontSize = 18.sp, color = Color.White, fontWeight = FontWeight.Bold)
}
