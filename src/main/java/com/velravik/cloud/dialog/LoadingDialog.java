/*
 * Shows a modal progress dialog with a single text message and keeps one dialog per integer id in
 * a static map. create() reuses the stored dialog when it belongs to the same Context (directly,
 * or through the theme wrapper Dialog puts around it), and otherwise builds a new one and replaces
 * the stored entry. getDialog() reads from that map, so it returns null until create() or
 * createDefault() has run for that id.
 */
package com.velravik.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.cloud.R;

import java.util.Map;

public class LoadingDialog extends Dialog {

    private final TextView messageTv;

    public LoadingDialog(Context context) {
        this(context, R.string.loading);
    }

    public LoadingDialog(Context context, @StringRes int messageId) {
        this(context, context.getResources().getString(messageId));
    }

    /**
     * The other two constructors end here, so the layout is always inflated and the message always
     * set, even when it is the default loading string.
     */
    public LoadingDialog(Context context, String message) {
        super(context, R.style.common_dialog_style_2);

        LayoutInflater inflater = getLayoutInflater();
        // Inflating with a null parent drops the layout's root size attributes, so the size is
        // given to setContentView below: full width, content height.
        View view = inflater.inflate(R.layout.velravik_loading, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);

        messageTv = (TextView) view.findViewById(R.id.velravik_loading_tv);
        messageTv.setText(message);

        // A transparent window background leaves only the inflated layout visible, without the
        // theme's window frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Both setMessage overloads return this, so a call can be chained, e.g.
     * create(...).setMessage(...).show().
     */
    public LoadingDialog setMessage(String string) {
        messageTv.setText(string);
        return this;
    }

    public LoadingDialog setMessage(@StringRes int messageId) {
        messageTv.setText(messageId);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Keyed by caller-chosen id; entries are replaced but never removed, so a stored dialog stays
     * referenced after it is dismissed.
     */
    private static Map<Integer, LoadingDialog> map = new ArrayMap<>();

    /**
     * Integer.MIN_VALUE is the default slot, used by createDefault(Context) and getDialog().
     */
    private static final Integer DEFAULT_KEY = Integer.MIN_VALUE;

    public static LoadingDialog createDefault(Context context) {
        return createDefault(context, DEFAULT_KEY);
    }

    public static LoadingDialog createDefault(Context context, int id) {
        return create(context, id, null);
    }

    public static LoadingDialog create(Context context, int id, int resId) {
        return create(context, id, context.getResources().getString(resId));
    }

    /**
     * A null context returns null. A non-empty text only applies when a new dialog is built; a
     * reused dialog keeps its current message.
     */
    public static LoadingDialog create(Context context, int id, String text) {
        if (context == null) {
            return null;
        }
        LoadingDialog dialog = null;
        if (map.containsKey(id)) {
            dialog = map.get(id);
            if (dialog != null) {
                if (dialog.getContext().equals(context)) {
                    return dialog;
                } else if (dialog.getContext() instanceof ContextThemeWrapper) {
                    final ContextThemeWrapper dialogContext = (ContextThemeWrapper) dialog.getContext();
                    Context baseContext = dialogContext.getBaseContext();
                    if (context.equals(baseContext)) {
                        return dialog;
                    }
                }
            }
        }

        // createDefault passes null, and TextUtils.isEmpty treats null and "" alike, so both fall
        // back to R.string.loading.
        if (TextUtils.isEmpty(text)) {
            dialog = new LoadingDialog(context);
        } else {
            dialog = new LoadingDialog(context, text);
        }
        // Overwrites any entry for this id that belonged to another context.
        map.put(id, dialog);
        return dialog;
    }

    public static LoadingDialog getDialog(int id) {
        return map.get(id);
    }

    public static LoadingDialog getDialog() {
        return map.get(DEFAULT_KEY);
    }

}
