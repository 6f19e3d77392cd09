/*
 * Adapter that shows each item's question in a reused row, numbering rows in a repeating cycle of
 * four and rewriting marker characters first. The items list is kept by reference, not copied.
 */
package service;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evravex.wll.mjzzbwl.R;

import java.util.List;

public class MjItemAdapter extends BaseAdapter {
    /**
     * Raw List; getView casts every element to MjItem, so any other type throws
     * ClassCastException.
     */
    private List items;
    private int layoutId;
    private LayoutInflater inflater;

    public MjItemAdapter(Context context, List items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int j) {
        return this.items.get(j);
    }

    /**
     * The position doubles as the id, so ids do not follow items when the list changes.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        String contentdata;
        // Rows are inflated once with a null parent and then reused; every branch below sets the
        // text again, so no stale question remains.
        if(convertView == null)
            convertView = this.inflater.inflate(this.layoutId, null);
        TextView tv = convertView.findViewById(R.id.list_item_content);
        TextView hao = convertView.findViewById(R.id.list_item_xh);
        // Label repeats every four positions: position 0 shows (1), 3 shows (4), 4 shows (1).
        hao.setText("("+((i%4)+1)+")");
        contentdata = ((MjItem) this.items.get(i)).getQuestion();
        // Only the first matching branch runs, so a question with brackets keeps its spaces and
        // asterisks. Example: "a [b]" becomes "a <font color=\"#FF0000\">b</font>", shown with b
        // in red.
        if (contentdata.contains("[")){
            contentdata = contentdata.replace("[","<font color=\"#FF0000\">");
            contentdata = contentdata.replace("]","</font>");
            // API 24 and up use the flags overload; older versions use the single-argument form.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                tv.setText(Html.fromHtml(contentdata,Html.FROM_HTML_MODE_LEGACY));
            else{
                tv.setText(Html.fromHtml(contentdata));
            }
        }
        else if (contentdata.contains(" ")){
            // Every space becomes an underscore, e.g. "x y" shows as "x_y".
            contentdata = contentdata.replace(" ","_");
            tv.setText(contentdata);
        }
        else if (contentdata.contains("*"))
        {//判断是否有规定的转行符*
            // Reached only when the text has no brackets or spaces.
            contentdata = contentdata.replace("*","\n");
            tv.setText(contentdata);
        }else {
            tv.setText(contentdata);

        }
        return convertView;
    }
}
