/*
 * Opens a notice in DetailActivity when its data type is 1. The notice's content is passed to
 * NetService to form a URL, which becomes the intent data, and its title goes in as an extra;
 * other notice types ignore the tap.
 */
package app.learning;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import app.net.NetService;
import com.calnoto.writing.activity.DetailActivity;

/**
 * 通知列表：单击属性
 */
public class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    private final NoticeFragment fragment;

    public NoticeItemClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the notices list directly, which matches because the list view's
        // adapter is built on that same list.
        if(fragment.getNotices().get(position).getDatatype() == 1) {
            String code = fragment.getNotices().get(position).getContent();
            String url = NetService.getInstance().getStrokeOrderUrl(code);

            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.putExtra("title", fragment.getNotices().get(position).getTitle());
            intent.setClass(fragment.getActivity(), DetailActivity.class);
            fragment.getActivity().startActivity(intent);
        }
    }
}
