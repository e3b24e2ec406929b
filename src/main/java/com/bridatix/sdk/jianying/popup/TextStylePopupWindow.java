/*
 * Bottom popup for editing a text layer's content and look. Typed text, the two color strips, the
 * seek bar and four attribute tabs each forward their changes at once to an OnTextChangeListener,
 * while Confirm and Cancel go to an OnConfirmListener and close the popup. The constructor binds
 * every view and wires the listeners once. The color, border, background and shadow tabs then
 * rewire the shared TextColorAdapter and the shared seek bar, so one strip and one bar drive
 * whichever attribute is selected. Both listeners are read when the user acts, so they are
 * expected to be set before the popup is shown; setContent supplies the starting text.
 */
package com.bridatix.sdk.jianying.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.sdk.R;
import com.bridatix.sdk.base.BasePopupWindow;
import com.bridatix.sdk.jianying.VideoOperateActivity;
import com.bridatix.sdk.jianying.adapter.SubtitleEditColorAdapter;
import com.bridatix.sdk.jianying.adapter.TextColorAdapter;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class TextStylePopupWindow extends BasePopupWindow {

    /**
     * Containers of the style page; tapping the style tab makes all five visible.
     */
    private LinearLayout font_ll;
    private LinearLayout font_entirety_ll;
    private LinearLayout title_ll;
    private LinearLayout seekbar_ll;
    private RelativeLayout color_rl;

    /**
     * Tab labels: the selected tab is drawn in R.color.yellow and its siblings in R.color.white,
     * and that coloring is the only record of which attribute tab is active.
     */
    private TextView text_style_tv;
    private TextView text_font_tv;
    private TextView text_color;
    private TextView text_border;
    private TextView text_background;
    private TextView text_shadow;
    private TextView text_attribute;

    /**
     * Text entry filled by setContent; edits made in it are relayed as OnContentChange.
     */
    private EditText input_text;
    private ImageView confirm;
    private ImageView cancel;
    /**
     * A single seek bar shared by the tabs. It reports text alpha or border size depending on
     * which tab last installed its listener.
     */
    private IndicatorSeekBar adjust_attribute;

    private String result;
    //文字透明度
    private float transparency;
    //描边大小
    private float strokeWidth;

    /**
     * Preset strip backed by SubtitleEditColorAdapter; one tap here sets the text color and a
     * fixed border together.
     */
    private RecyclerView text_style_recyclerview;
    /**
     * Attribute strip backed by TextColorAdapter; each tab swaps its click listener, so the same
     * colors can mean text, border, background or shadow.
     */
    private RecyclerView text_color_recyclerview;


    /**
     * Binds views from the inflated content view and installs the starting behaviour, which
     * matches the text color tab: the strip sets text color and the seek bar sets text alpha.
     * colors is already filled when it is used here, because field initializers run before the
     * constructor body even though the array is declared further down.
     */
    public TextStylePopupWindow(View view, int width, int height,Activity context) {
        super(view, width, height,context);

        font_ll = (LinearLayout) view.findViewById(R.id.text_style_font_ll);
        font_entirety_ll = (LinearLayout) view.findViewById(R.id.text_style_entirety_ll);
        title_ll = (LinearLayout) view.findViewById(R.id.text_style_title_ll);
        seekbar_ll = (LinearLayout) view.findViewById(R.id.text_style_seekbar_ll);
        color_rl = (RelativeLayout) view.findViewById(R.id.text_style_color_rl);

        text_style_tv = (TextView) view.findViewById(R.id.text_style_tv);
        text_font_tv = (TextView) view.findViewById(R.id.text_style_font_tv);
        text_color = (TextView) view.findViewById(R.id.text_style_text_color);
        text_border = (TextView) view.findViewById(R.id.text_style_text_border);
        text_background = (TextView) view.findViewById(R.id.text_style_text_background);
        text_shadow = (TextView) view.findViewById(R.id.text_style_text_shadow);
        text_attribute = (TextView) view.findViewById(R.id.text_style_attribute);

        input_text = (EditText) view.findViewById(R.id.text_style_inputText);
        confirm = (ImageView) view.findViewById(R.id.text_style_iv_confirm);
        cancel = (ImageView) view.findViewById(R.id.text_style_iv_close);

        adjust_attribute = (IndicatorSeekBar) view.findViewById(R.id.text_style_adjust_attribute);
        // Marks the style tab as selected at startup with a literal ARGB value, while the click
        // handler below uses the color resource.
        text_style_tv.setTextColor(0xffffff00);
        adjust_attribute.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // getProgressFloat is passed through unscaled, so the alpha range is whatever
                // range the seek bar is configured with.
                onTextChangeListener.OnTextColorAlphaChange(seekBar.getProgressFloat());
            }
        });

        text_style_recyclerview = (RecyclerView) view.findViewById(R.id.text_style_recyclerview);
        SubtitleEditColorAdapter adapter = new SubtitleEditColorAdapter(colors, context);
        text_style_recyclerview.setAdapter(adapter);
        text_style_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter.setOnItemOnclick(new SubtitleEditColorAdapter.OnItemOnclick() {
            @Override
            public void OnClickColor(int color) {
                // A preset tap sends three calls in order: the picked text color, a black border
                // color, then border size 0.2f. Every preset therefore also applies a thin black
                // outline.
                onTextChangeListener.OnTextColorChange(color);
                onTextChangeListener.OnBorderColorChange(Color.BLACK);
                onTextChangeListener.OnBorderSizeChange(0.2f);

            }


        });

        text_color_recyclerview = (RecyclerView) view.findViewById(R.id.test_style_colors_recyclerview);
        TextColorAdapter textColorAdapter = new TextColorAdapter(colors, context);
        text_color_recyclerview.setAdapter(textColorAdapter);
        text_color_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Starting strip behaviour, the same one the text color tab reinstalls when it is tapped.
        textColorAdapter.setOnClickColorListener(new TextColorAdapter.OnClickColorListener() {
            @Override
            public void OnClickColor(int color, int position) {
                onTextChangeListener.OnTextColorChange(color);
            }
        });

        text_style_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the style tab over the font tab and reveals the style containers; no
                // handler in this class hides them again.
                text_style_tv.setTextColor(context.getResources().getColor(R.color.yellow));
                text_font_tv.setTextColor(context.getResources().getColor(R.color.white));

                font_ll.setVisibility(View.VISIBLE);
                font_entirety_ll.setVisibility(View.VISIBLE);
                title_ll.setVisibility(View.VISIBLE);
                seekbar_ll.setVisibility(View.VISIBLE);
                color_rl.setVisibility(View.VISIBLE);


            }
        });


        text_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_color.setTextColor(context.getResources().getColor(R.color.yellow));
                text_border.setTextColor(context.getResources().getColor(R.color.white));
                text_background.setTextColor(context.getResources().getColor(R.color.white));
                text_shadow.setTextColor(context.getResources().getColor(R.color.white));

                // The text color tab sends every position's color as is, so it turns hasNone off.
                // The other three tabs turn it on and treat position 0 as none.
                textColorAdapter.setHasNone(false);
                textColorAdapter.setOnClickColorListener(new TextColorAdapter.OnClickColorListener() {
                    @Override
                    public void OnClickColor(int color, int position) {
                        onTextChangeListener.OnTextColorChange(color);
                    }
                });
                adjust_attribute.setVisibility(View.VISIBLE);
                text_attribute.setVisibility(View.VISIBLE);
                text_attribute.setText(context.getResources().getString(R.string.jianying_popup_AdjustAttributePopupWindow_XML_transparency));
                // Reinstalls the alpha listener, replacing any border-size listener the border tab
                // left on the shared seek bar.
                adjust_attribute.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onSeeking(SeekParams seekParams) {

                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        onTextChangeListener.OnTextColorAlphaChange(seekBar.getProgressFloat());
                    }
                });


            }
        });

        text_border.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_color.setTextColor(context.getResources().getColor(R.color.white));
                text_border.setTextColor(context.getResources().getColor(R.color.yellow));
                text_background.setTextColor(context.getResources().getColor(R.color.white));
                text_shadow.setTextColor(context.getResources().getColor(R.color.white));

                // With hasNone on, position 0 is sent as color 0, an all-zero ARGB value that is
                // fully transparent, which removes the border. Any other position forwards the
                // adapter's color.
                textColorAdapter.setHasNone(true);
                textColorAdapter.setOnClickColorListener(new TextColorAdapter.OnClickColorListener() {
                    @Override
                    public void OnClickColor(int color, int position) {
                        if (position == 0){
                            onTextChangeListener.OnBorderColorChange(0);
                        }else {
                            onTextChangeListener.OnBorderColorChange(color);
                        }

                    }
                });
                adjust_attribute.setVisibility(View.VISIBLE);
                // From here the bar reports border size. Moving it will not change alpha again
                // until the text color tab is tapped.
                adjust_attribute.setOnSeekChangeListener(new OnSeekChangeListener() {
                    @Override
                    public void onSeeking(SeekParams seekParams) {

                    }

                    @Override
                    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                        onTextChangeListener.OnBorderSizeChange(seekBar.getProgressFloat());
                    }
                });
                text_attribute.setVisibility(View.VISIBLE);
                text_attribute.setText(context.getResources().getString(R.string.jianying_popup_TextStylePopupWindow_stroke_width));
            }
        });

        text_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_color.setTextColor(context.getResources().getColor(R.color.white));
                text_border.setTextColor(context.getResources().getColor(R.color.white));
                text_background.setTextColor(context.getResources().getColor(R.color.yellow));
                text_shadow.setTextColor(context.getResources().getColor(R.color.white));

                // Same position-0 rule as the border tab, routed to the background callback
                // instead.
                textColorAdapter.setHasNone(true);
                textColorAdapter.setOnClickColorListener(new TextColorAdapter.OnClickColorListener() {
                    @Override
                    public void OnClickColor(int color, int position) {
                        if (position == 0){
                            onTextChangeListener.OnBackgroundColorChange(0);
                        }else {
                            onTextChangeListener.OnBackgroundColorChange(color);
                        }

                    }
                });
                // The bar is hidden, but its listener stays as the last tab set it. INVISIBLE
                // keeps the bar's space in the layout, while GONE removes the label's.
                adjust_attribute.setVisibility(View.INVISIBLE);
                text_attribute.setVisibility(View.GONE);
            }
        });


        text_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_color.setTextColor(context.getResources().getColor(R.color.white));
                text_border.setTextColor(context.getResources().getColor(R.color.white));
                text_background.setTextColor(context.getResources().getColor(R.color.white));
                text_shadow.setTextColor(context.getResources().getColor(R.color.yellow));

                // Same position-0 rule, routed to the shadow callback; this tab hides both the bar
                // and its label with GONE.
                textColorAdapter.setHasNone(true);
                textColorAdapter.setOnClickColorListener(new TextColorAdapter.OnClickColorListener() {
                    @Override
                    public void OnClickColor(int color, int position) {
                        if (position == 0){
                            onTextChangeListener.OnShadowColorChange(0);
                        }else {
                            onTextChangeListener.OnShadowColorChange(color);
                        }

                    }
                });
                adjust_attribute.setVisibility(View.GONE);
                text_attribute.setVisibility(View.GONE);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified first, then dismiss runs, and its override unlocks the
                // composition layers.
                onConfirmListener.OnConfirm();
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only notifies the listener. Every edit was already pushed to
                // OnTextChangeListener as it happened, so undoing them is up to OnCancel.
                onConfirmListener.OnCancel();
                dismiss();

            }
        });
    }

    /**
     * Runs the normal dismissal, then unlocks every layer of the composition manager held
     * statically by VideoOperateActivity. The unlock is skipped when no manager exists.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (VideoOperateActivity.getCompositionManager() != null) {
            VideoOperateActivity.getCompositionManager().unLockAllLayer();
        }
    }

    /**
     * Passing false hides the close button with INVISIBLE, so the header keeps its layout. Passing
     * true changes nothing and does not show the button again.
     */
    public void hasClose(boolean b){
        if(!b){
            if(cancel != null){
                cancel.setVisibility(View.INVISIBLE);
            }
        }
    }

    private OnTextChangeListener onTextChangeListener;
    private OnConfirmListener onConfirmListener;

    /**
     * Palette shared by both strips: 24 entries in display order. For the border, background and
     * shadow tabs, a click at position 0 is sent as color 0 instead of the adapter's color.
     */
    private int [] colors = {
            Color.parseColor("#494949"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#eacd72"),
            Color.parseColor("#c51e39"),
            Color.parseColor("#4ffdff"),
            Color.parseColor("#5baacd"),
            Color.parseColor("#3094b3"),
            Color.parseColor("#398fde"),
            Color.parseColor("#3964b4"),
            Color.parseColor("#e7cb2a"),
            Color.parseColor("#222222"),
            Color.parseColor("#a5b261"),
            Color.parseColor("#8aa420"),
            Color.parseColor("#31b070"),
            Color.parseColor("#1b7d53"),
            Color.parseColor("#fbb7cc"),
            Color.parseColor("#f15d8a"),
            Color.parseColor("#c55399"),
            Color.parseColor("#6f389f"),
            Color.parseColor("#195170"),
            Color.parseColor("#1d2088"),
            Color.parseColor("#7e9a0b"),
            Color.parseColor("#68019e"),
            Color.parseColor("#31004a")
    };

    /**
     * Live edit callbacks. Colors are ARGB ints, and 0 means none for border, background and
     * shadow; alpha and size are raw seek bar progress values.
     */
    public interface OnTextChangeListener {
        void OnContentChange(String contents);

        void OnTextColorChange(int color);

        void OnTextColorAlphaChange(float alpha);

        void OnBackgroundColorChange(int color);

        void OnShadowColorChange(int color);

        void OnBorderColorChange(int color);

        void OnBorderSizeChange(float size);

    }

    /**
     * Final decision of the popup; either call is followed by dismiss.
     */
    public interface OnConfirmListener {
        void OnConfirm();

        void OnCancel();

    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Puts the text into the field and only then attaches the watcher, so the initial setText is
     * not reported. Later edits send the whole current text, not just the changed span, and are
     * skipped while no OnTextChangeListener is set.
     */
    public void setContent(String text) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        input_text.setText(text);
        input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (onTextChangeListener != null) {
                    onTextChangeListener.OnContentChange(charSequence.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        input_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
