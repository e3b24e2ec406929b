/*
 * Bundles the app's navigation actions as lambdas built from one NavHostController, so screens
 * call these instead of writing route strings. Most actions just navigate to a named route. The
 * camera, video editor, video picker and AE edit entries first go through routeWitchVip, which
 * reads payment state from BackendViewModel. Free-text parameters are passed through Uri.encode
 * before they go into a route.
 */
package com.selvarex.pr

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import com.bridatix.sdk.jianying.SelectorResActivity
import com.bridatix.sdk.shoot.ShootVideoActivity
import com.selvarex.pr.backend.BackendViewModel
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MainActions(navController: NavHostController, backendViewModel: BackendViewModel) {

    val upPress: () -> Unit = { navController.navigateUp() }

    val mine = { navController.navigate("mine") }

    val feedBack = { navController.navigate("feed_back") }

    val aboutUs: () -> Unit = { navController.navigate("about_us") }

    val privacy: (String) -> Unit = { navController.navigate("privacy/$it") }

    private val pay = { navController.navigate("pay") }

    val login: () -> Unit = { navController.navigate("login") }

    val register: () -> Unit = { navController.navigate("register") }

    val forget: () -> Unit = { navController.navigate("forget") }

    // Opens the pay page when payment is on and the user is neither VIP nor has trial uses left;
    // otherwise runs the action and counts the usage.
    val routeWitchVip: ((() -> Unit) -> Unit) = {
        if (backendViewModel.paySwitch && !backendViewModel.isVip && !backendViewModel.havingTrialTimes()) pay() else {
            // The action runs before the usage counter is updated, so if launching throws, no
            // trial use is counted.
            it()

            if (backendViewModel.paySwitch) backendViewModel.updateUsageTimes()
        }
    }

    val camera: (Context) -> Unit = {
        routeWitchVip {
            it.startActivity(Intent(it, ShootVideoActivity::class.java))
        }
    }

    val videoEdit: (Context) -> Unit = {
        routeWitchVip {
            SelectorResActivity.launch(
                it, true, 20
            )
        }
    }

    val videoPicker: (Int) -> Unit = {
        routeWitchVip {
            navController.navigate("video_picker/$it")
        }
    }

    val videoFunction: (Int, String) -> Unit = { funcType, path ->
        navController.navigate("video_function?function_type_key=$funcType&video_path_key=${Uri.encode(path)}") {
            popUpTo("home")
        }
    }

    val aeTemps: () -> Unit = { navController.navigate("ae_temps") }

    val aePreview: (String, Int) -> Unit = { key, idx ->
        navController.navigate("ae_preview?ae_title_key=${Uri.encode(key)}&ae_index_key=$idx")
    }

    val aePicker: (String, Int) -> Unit = { key, idx ->
        navController.navigate("ae_picker?ae_title_key=${Uri.encode(key)}&ae_index_key=$idx")
    }

    val aeEdit: (String, Int, List<String>) -> Unit = { key, idx, paths ->
        routeWitchVip {
            // A list such as ["a.mp4","b.mp4"] becomes one JSON array string. It is then
            // URL-encoded so its brackets, quotes and slashes survive as a single query value.
            val medias = Json.encodeToString(paths)
            navController.navigate("ae_edit?ae_title_key=${Uri.encode(key)}&ae_index_key=$idx&ae_medias_key=${Uri.encode(medias)}") {
                // Pops the stack back to ae_preview, so the picker screen is dropped and Back from
                // the editor returns to the preview.
                popUpTo("ae_preview")
            }
        }
    }
}
