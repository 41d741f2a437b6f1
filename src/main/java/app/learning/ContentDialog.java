/*
 * Builds a dialog whose body is either a supplied custom view or an icon, with an optional title,
 * message and up to three buttons. Callers use create with a context and FragmentManager, chain
 * the setters, then call showDialog. build runs later, when the base dialog fragment assembles
 * itself, and reads the fields the chain set. Each button gets a click listener from this package
 * that calls every registered listener of the matching type with the dialog's request code and
 * then dismisses the dialog.
 */
package app.learning;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ad.AdManager;
import com.calnoto.writing.R;
import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.INeutralButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import java.util.List;

/**
 * 对话框显示信息
 */
public class ContentDialog extends BaseDialogFragment {
    /**
     * Tag under which showDialog adds the fragment to the manager.
     */
    public static final String TAG = "AdDialog";

    // 上下文
    private Context context;

    // 消息， 标识
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;

    // 图标
    private int iconRes = R.drawable.ask;

    // 自定义视图
    private View customView;

    // 引用的FragmentManage
    private FragmentManager mFragmentManager;

    /**
     * All three id getters return the same request code, which setPositiveId sets, so every button
     * reports the same number.
     */
    public int getNegativeId() {
        return mRequestCode;
    }

    public int getNeutralId() {
        return mRequestCode;
    }

    public int getPositiveId() {
        return mRequestCode;
    }

    /**
     * 获取取消按钮监听器
     */
    public List<INegativeButtonDialogListener> getNegativeCallbacks() {
        // NegativeClickListener iterates this list on each click; the other two getters serve the
        // neutral and positive listeners the same way.
        return getDialogListeners(INegativeButtonDialogListener.class);
    }

    /**
     * 获取中性按钮监听器
     */
    public List<INeutralButtonDialogListener> getNeutralCallbacks() {
        return getDialogListeners(INeutralButtonDialogListener.class);
    }

    /**
     * 获取确认按钮监听器
     */
    public List<IPositiveButtonDialogListener> getPositiveCallbacks() {
        return getDialogListeners(IPositiveButtonDialogListener.class);
    }

    public void showDialog() {
        // Needs the manager supplied by create; a dialog made with the plain constructor has none.
        show(mFragmentManager, TAG);
    }

    /**
     * 创建对话框
     */
    public static ContentDialog create(Context context, FragmentManager manager) {
        // Starts with no texts and the default icon; each setter returns the same dialog so calls
        // can be chained.
        ContentDialog dialog = new ContentDialog();
        dialog.context = context;
        dialog.mFragmentManager = manager;

        return dialog;
    }

    /**
     * The icon is shown only when no custom view is set, or when adding the custom view throws.
     */
    public ContentDialog setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ContentDialog setPositiveText(CharSequence text) {
        this.positiveText = text;
        return this;
    }

    public ContentDialog setTitle(String text) {
        this.title = text;
        return this;
    }

    /**
     * This one request code is what every button passes to its listeners, not only the positive
     * button.
     */
    public ContentDialog setPositiveId(int id) {
        mRequestCode = id;
        return this;
    }

    public ContentDialog setNeutralText(CharSequence text) {
        this.neutralText = text;
        return this;
    }

    public ContentDialog setCustomView(View view) {
        customView = view;
        return this;
    }

    public ContentDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ContentDialog setNegativeText(CharSequence text) {
        this.negativeText = text;
        return this;
    }

    @Override
    public Builder build(Builder b) {
        // 使用contain布局
        ViewGroup root = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.common_containt, null);
        // flContent inside the inflated container is the slot for the body, either the custom view
        // or the icon.
        ViewGroup flContent = root.findViewById(R.id.flContent);

        if(customView != null) {
            // If adding the custom view throws, for instance because the view already has a
            // parent, the icon view is shown instead.
            try {
                // 添加自定义的视图
                flContent.addView(customView);

                AdManager.getProvider().destroyAd(customView);
            } catch (Exception ex) {
                flContent.addView(createIconView(iconRes));
            }
        }
        else {
            flContent.addView(createIconView(iconRes));
        }

        b.setView(root);

        // Null or empty texts are skipped, so an unset title or message is left out and a button
        // appears only when its label is non-empty.
        if (!TextUtils.isEmpty(this.title)) {
            b.setTitle(this.title);
        }

        if (!TextUtils.isEmpty(message)) {
            b.setMessage(message);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            b.setPositiveButton(positiveText, new PositiveClickListener(this));
        }

        if (!TextUtils.isEmpty(negativeText)) {
            b.setNegativeButton(negativeText, new NegativeClickListener(this));
        }

        if (!TextUtils.isEmpty(neutralText)) {
            b.setNeutralButton(neutralText, new NeutralClickListener(this));
        }

        return b;
    }

    /**
     * Uses getContext, so the fragment must be attached when this is called.
     */
    public ImageView createIconView(int resId){
        ImageView iv=new ImageView(getContext());
        iv.setImageResource(resId);
        return iv;
    }
}
