/*
 * ViewPager2 adapter that shows one ExclusiveFragment per DiscoverChannel in items and passes each
 * channel's id and name as fragment arguments. Page ids come from the hash of the channel id.
 * getItemId and containsItem therefore let FragmentStateAdapter keep or drop saved fragments when
 * the channel list changes. items must be set before the pager asks for a count.
 */
package com.lanmevia.i18n.app.ui.bookrecommend;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.holder.ObjectHolder;
import app.model.DiscoverChannel;

import com.lanmevia.i18n.app.ui.exclusive.ExclusiveFragment;

import java.util.List;
import java.util.Objects;

public final class BookRecommendAdapter extends FragmentStateAdapter {

    public ObjectHolder imageLoader;

    /**
     * Each element is cast to DiscoverChannel, so any other element type throws
     * ClassCastException.
     */
    public List items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public BookRecommendAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /** Each page shows one discover channel. */
    @Override
    public Fragment createFragment(int position) {
        DiscoverChannel channel = (DiscoverChannel) this.items.get(position);
        ExclusiveFragment fragment = new ExclusiveFragment();
        Bundle args = new Bundle();
        args.putString("channel_id", channel.getChannelId());
        args.putString("channel_name", channel.getName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Channels with equal ids get equal keys, so reordering the list keeps each page's
        // fragment.
        return channelKey((DiscoverChannel) this.items.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan: a key counts as present while any current channel hashes to it.
        for (Object item : this.items) {
            if (channelKey((DiscoverChannel) item) == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Objects.hashCode gives 0 for a null id, and otherwise the id's int hash widened to long.
     */
    private static long channelKey(DiscoverChannel channel) {
        return Objects.hashCode(channel.getChannelId());
    }
}
