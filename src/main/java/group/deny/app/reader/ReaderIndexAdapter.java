/*
 * Supplies rows for the reader's chapter index: each row shows a chapter title, colored apart when
 * it is the current chapter, and a VIP badge. Rows are inflated once and reused through
 * convertView, with their views held in an IndexViewHolder set as the tag. chapters, activity,
 * readerConfig and lockedChapterIds are public and must be set before the list first asks for a
 * count or a view, since none is checked for null.
 */
package group.deny.app.reader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanmevia.i18n.app.R;

import app.model.AudioChapter;

import group.deny.reader.config.OptionConfig;

import java.util.ArrayList;
import java.util.HashSet;

public final class ReaderIndexAdapter extends BaseAdapter {
    public int currentChapterId;
    public ReaderActivity activity;
    public OptionConfig readerConfig;
    public HashSet<Integer> lockedChapterIds;
    public boolean allFree;
    public ArrayList<AudioChapter> chapters;

    @Override
    public final int getCount() {
        return this.chapters.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.chapters.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are chapter ids, not positions.
        return this.chapters.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ReaderActivity activity = this.activity;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_reader_index, parent, false);
            IndexViewHolder holder = new IndexViewHolder();
            holder.titleView = view.findViewById(R.id.reader_index_name);
            holder.vipView = view.findViewById(R.id.reader_index_vip);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        AudioChapter chapter = this.chapters.get(position);
        IndexViewHolder vh = (IndexViewHolder) view.getTag();
        vh.titleView.setText(chapter.title);

        int color = 0;
        if (chapter.id == this.currentChapterId) {
            color = activity.getResources().getColor(R.color.reader_chapter_index_item_color);
        } else {
            color = this.readerConfig.getTheme().getTextColor();
        }

        vh.titleView.setTextColor(color);

        // 4 is View.INVISIBLE, which keeps the badge's space; 0 is View.VISIBLE.
        int vipVisibility = 4;
        if (chapter.vip != 0) {
            // The badge shows only for a vip chapter when allFree is false and its id is absent
            // from lockedChapterIds. A vip chapter 7 is hidden once 7 is in the set.
            if (!this.allFree && !this.lockedChapterIds.contains(Integer.valueOf(chapter.id))) {
                vipVisibility = 0;
            }
        }

        vh.vipView.setVisibility(vipVisibility);
        return view;
    }
}
