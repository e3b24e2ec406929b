/*
 * Builds a Compose payment screen that loads products from BackendViewModel, lets the user pick
 * one product and one of two pay channels, and shows a bottom bar whose button passes the picked
 * product id to a pay callback. The picked product moves up from ProductList through changeProduct
 * into PayScreen state, which feeds PayController. The channel is held in PayScreen and passed
 * down to both PayChannelList and PayController. The view model's vipBindState shows a progress
 * dialog while binding and pops the screen when a result arrives. BindingDialog appears after the
 * activity resumes and offers two choices, labelled to skip or to start binding.
 */
package com.selvarex.pr.backend.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.livedata.observeAsState
import com.velrinex.backend.entity.response.MobileProductsResponseData.Product
import com.google.accompanist.insets.navigationBarsPadding
import com.selvarex.pr.LocalActivityListener
import com.selvarex.pr.LocalMainActions
import com.selvarex.pr.LocalSystemUiController
import com.selvarex.pr.R
import com.selvarex.pr.backend.BackendViewModel
import com.selvarex.pr.theme.brightColor
import com.selvarex.pr.theme.themeColor

/**
 * Root of the screen; it owns the picked product and channel state and wires the child composables
 * together inside one Box, so later children draw over earlier ones.
 */
@Composable
fun PayScreen(viewModel: BackendViewModel) {
    // The cast throws ClassCastException unless the composition's context is an Activity, so this
    // screen must be hosted where LocalContext is the activity itself.
    val activity = LocalContext.current as Activity

    val mainActions = LocalMainActions.current

    // Starts as null and stays null until ProductList reports a product, which keeps PayController
    // hidden until the product list has loaded.
    val (currentProduct, changeProduct) = remember {
        mutableStateOf<Product?>(null)
    }
    // Pay channel: 0 = WeChat, 1 = Alipay
    val (currentPayChannel, changeChannel) = remember {
        // Defaults to 1, so the second channel row is marked as picked on first show.
        mutableStateOf(1)
    }


    // The initial Normal is used only until the LiveData delivers a value, so the first frame
    // never shows the binding dialog.
    val vipBindState by viewModel.vipBindState.observeAsState(initial = BindState.Normal)
    // Captured once, on first composition, as the LiveData's value at entry (possibly null). The
    // pop logic below compares against it so an old stored result does not close the screen.
    val entryBindState = remember { viewModel.vipBindState.value }
    // Set when a Binding state is seen while this screen is shown. It lets a later result pop the
    // screen even if that result equals the entry state.
    var bindStartedHere by remember { mutableStateOf(false) }

    val systemUiController = LocalSystemUiController.current
    // Keyed on Unit, so the navigation bar color is set once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        systemUiController.setNavigationBarColor(themeColor)
    }
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        content = {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The 80dp bottom padding equals PayController's height, so the end of the
                // scrolled content is not hidden under the bar drawn over it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 80.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.pic_pay_bg),
                            contentDescription = "PayBackground",
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillWidth,
                        )
                        // Aligned to the bottom of the header Box, so the icon sits at the lower
                        // edge of the background image. Its 16dp bottom padding is inside the 70dp
                        // size, which shrinks the drawn icon.
                        Image(
                            painter = painterResource(id = R.drawable.ic_launcher),
                            contentDescription = "Icon",
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .size(70.dp)
                                .padding(bottom = 16.dp),
                        )
                    }

                    Image(
                        painter = painterResource(id = R.drawable.pic_pay_function),
                        contentDescription = "vip",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(horizontal = 48.dp),
                        contentScale = ContentScale.FillWidth,
                    )

                    ProductList(
                        modifier = Modifier.padding(top = 16.dp),
                        viewModel = viewModel,
                        changeProduct = changeProduct
                    )

                    PayChannelList(
                        modifier = Modifier.padding(top = 16.dp),
                        payChannel = currentPayChannel,
                        pickChannel = remember(changeChannel) {
                            PayScreenPayScreenClosure4x1x1x2x1(changeChannel)
                        },
                    )

                    TextButton(
                        onClick = remember(mainActions) {
                            // Remembered per mainActions, so the click handler is rebuilt only
                            // when the actions object changes.
                            PayScreenPayScreenClosure4x1x1x3x1(mainActions)
                        },
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .align(Alignment.CenterHorizontally),
                    ) {
                        Text(
                            modifier = Modifier.padding(vertical = 16.dp),
                            text = "直接升级",
                            color = Color.LightGray,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            fontStyle = FontStyle.Italic,
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                }

                // Declared after the Column, so the back button draws on top of the header image
                // at the top-start corner.
                IconButton(
                    onClick = mainActions.upPress,
                    modifier = Modifier
                        .composed(factory = PayScreenPayScreenClosure4x1)
                        .align(Alignment.TopStart),
                ) {
                    Icon(
                        modifier = Modifier,
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        contentDescription = "Back",
                        tint = Color.White
                    )
                }

                // Overlaid at the bottom of the Box rather than placed in the scrolling Column, so
                // the bar stays fixed while the content scrolls.
                PayController(
                    modifier = Modifier
                        .height(80.dp)
                        .align(Alignment.BottomCenter),
                    product = currentProduct,
                    payChannel = currentPayChannel,
                    onPay = PayScreenPayScreenClosure4x1x2(viewModel, currentPayChannel, activity)
                )
            }
        }
    )

    // Only Binding draws anything here. The result states are handled by the effect further down.
    when (vipBindState) {
        BindState.Binding -> {
            // While binding, a modal dialog with a 56dp spinner blocks the screen. Its padding of
            // 16dp is inside that size.
            Dialog(
                onDismissRequest = PayScreenPayScreenClosure5,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(56.dp)
                        .padding(16.dp)
                )
            }
        }

        BindState.Success, BindState.Fail -> {
            // The screen is popped by the effect below, once per change of the observed state.
        }

        else -> {

        }
    }

    // A Success or Fail already stored when the screen was entered does not pop it; whether binding
    // worked or not, a result reached while this screen is shown does.
    LaunchedEffect(vipBindState) {
        // Restarts each time the observed state changes, so a repeated value that equals the
        // previous one does not run the pop again.
        when (vipBindState) {
            // Marking the start here means a Success or Fail that follows will pop the screen.
            // Example: entry state Success, then Binding, then Success again. The second Success
            // equals entryBindState, but the flag still allows the pop.
            BindState.Binding -> bindStartedHere = true
            BindState.Success, BindState.Fail -> {
                // Example: the screen is entered with Fail already stored. The effect's first run
                // sees Fail equal to entryBindState and the flag false, so the screen stays open.
                if (bindStartedHere || vipBindState != entryBindState) {
                    // Cleared before popping, so a later result is handled fresh and does not
                    // reuse this start.
                    bindStartedHere = false
                    mainActions.upPress()
                }
            }
            else -> {
            }
        }
    }

    BindingDialog(viewModel)
}

/**
 * Shows the loaded products as equal-width cards in one row and keeps the picked index locally.
 * Index 0 is picked by default.
 */
@Composable
fun ProductList(
    modifier: Modifier = Modifier,
    viewModel: BackendViewModel,
    changeProduct: (Product) -> Unit,
) {
    val productList by viewModel.products.observeAsState(initial = emptyList())
    // Holds an index, not a product, so it survives the list being replaced by a new load as long
    // as the index stays in range.
    val (pickedIndex, pickIndex) = remember {
        mutableStateOf(0)
    }

    // Report the currently picked product to the caller on every composition
    productList.getOrNull(pickedIndex)?.let { changeProduct(productList[pickedIndex]) }

    // Keyed on Unit, so the load is requested once per entry into composition. Results arrive
    // through the observed products LiveData.
    LaunchedEffect(
        key1 = Unit,
        block = {
            viewModel.obtainProducts()
        }
    )
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each card has weight 1f, so n products split the row width into n equal parts.
        productList.forEachIndexed { index, product ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .background(themeColor, RoundedCornerShape(8.dp))
                    .border(
                        width = 1.dp,
                        color = if (index == pickedIndex) Color.White else Color.Transparent,
                        shape = RoundedCornerShape(8.dp),
                    )
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { pickIndex(index) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = product.name,
                    modifier = Modifier.padding(top = 16.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                )
                Text(
                    text = product.currentPrice.toString(),
                    modifier = Modifier.padding(top = 16.dp),
                    color = Color(0xFFCCAC00),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = "原价 ${product.originPrice}",
                    modifier = Modifier.padding(top = 16.dp),
                    color = Color.Gray,
                    fontSize = 10.sp,
                    textDecoration = TextDecoration.LineThrough,
                )
                Text(
                    text = product.desc,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(bottom = 16.dp),
                    color = Color.Gray,
                    fontSize = 10.sp,
                )
            }
        }
    }
}

/**
 * Draws nothing when product is null, so the bottom bar and its pay button appear only once a
 * product is known.
 */
@Composable
fun PayController(
    modifier: Modifier,
    product: Product?,
    payChannel: Int,
    onPay: (productId: Int) -> Unit,
) {
    if (product != null) {
        Row(
            modifier = modifier
                .background(
                    themeColor, RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    )
                )
                .padding(top = 8.dp)
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (payChannel == 0) "微信支付：" else "支付宝支付：",
                modifier = Modifier.padding(start = 16.dp),
                color = Color.White,
                fontSize = 18.sp,
            )
            Text(
                text = "￥${product.currentPrice}",
                color = Color(0xFFF85921),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "原价${product.originPrice}",
                modifier = Modifier.padding(start = 8.dp),
                color = Color.DarkGray,
                textDecoration = TextDecoration.LineThrough,
            )
            // The weighted Box takes the row's remaining width, so the button aligned to CenterEnd
            // is pushed to the right edge.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
            ) {
                Button(
                    onClick = {
                        onPay(product.id)
                    },
                    modifier = Modifier.align(Alignment.CenterEnd),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.DarkGray),
                ) {
                    Text(
                        text = "立即支付",
                        color = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Two fixed rows that report channel 0 or 1 through pickChannel. The row whose number equals
 * payChannel shows a bright dot and the other shows gray.
 */
@Composable
fun PayChannelList(
    modifier: Modifier,
    payChannel: Int,
    pickChannel: (Int) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                Color(0x88202020),
                RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { pickChannel(0) }
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_pay_channel_wechat),
                contentDescription = "wechat"
            )
            Text(
                text = "微信支付",
                modifier = Modifier.padding(start = 16.dp),
                color = Color.White,
                fontSize = 12.sp,
            )
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(16.dp)
                        .background(
                            if (payChannel == 0)
                                brightColor
                            else
                                Color.Gray,
                            RoundedCornerShape(50)
                        )
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { pickChannel(1) }
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_pay_channel_alipay),
                contentDescription = "alipay"
            )
            Text(
                text = "支付宝支付",
                modifier = Modifier.padding(start = 16.dp),
                color = Color.White,
                fontSize = 12.sp,
            )
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(16.dp)
                        .background(
                            if (payChannel == 1)
                                brightColor
                            else
                                Color.Gray,
                            RoundedCornerShape(50)
                        )
                )
            }
        }
    }
}


/**
 * Shows an informational dialog each time the activity resumes, with two buttons whose callbacks
 * get the dialog's state holder so they can act on its visibility.
 */
@Composable
fun BindingDialog(
    viewModel: BackendViewModel
) {
    // Kept as a MutableState object, not only a delegated var, because the button callbacks are
    // handed the holder itself.
    val bindDialogState = remember {
        mutableStateOf(false)
    }
    var bindDialogVisible by bindDialogState

    val listener = LocalActivityListener.current
    // Called on every composition, so a new listener is passed to the activity listener each time.
    // Each one only sets the dialog visible when the activity resumes.
    listener.setOnResumeListener {
        bindDialogVisible = true
    }

    // Starts false, so the dialog never shows on first entry. It appears only after a resume
    // event.
    if (bindDialogVisible) {
        AlertDialog(
            onDismissRequest = PayScreenBindingDialogClosure2,
            confirmButton = {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    TextButton(
                        onClick = remember(bindDialogState) {
                            // Remembered per state holder, so the skip callback keeps its identity
                            // while the dialog stays open.
                            PayScreenBindingDialogClosure3x1x1x1(bindDialogState)
                        },
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(vertical = 8.dp, horizontal = 0.dp),
                    ) {
                        Text(text = "暂不绑定")
                    }
                    TextButton(
                        onClick = PayScreenBindingDialogClosure3x1x2(viewModel, bindDialogState),
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(vertical = 8.dp, horizontal = 0.dp),
                    ) {
                        Text(text = "立即绑定")
                    }
                }
            },
            text = {
                Text(
                    text = "请确保你已经登陆了日常HKB，并检查APP内是否已经成功升级。" +
                            "弦帘Pro提供免登陆高级功能支持，但使用非本人账号不发放购买凭据。" +
                            "本功能主要是解决其它用户关联你的账号时，一些功能无法正常使用的情况。" +
                            "仅支持日常HKB。"
                )
            },
            backgroundColor = themeColor
        )
    }
}
