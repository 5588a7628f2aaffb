/*
 * Shows servers in an expandable list, with one text row per group (the country name) and one per
 * server. updateServers rebuilds the shared groups list and map in place, then notifies the list.
 * Every getter goes through groups to reach the server list at a position, and a tap on a server
 * row hands that Server to the callback.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.Server;
import vpn.ServerSelectionCallback;

/**
 * Countries with their servers; a tap on a server picks it.
 */
public final class ServerListAdapter extends BaseExpandableListAdapter {
    public final Context context;
    public final List<String> groups;
    public final Map<String, List<Server>> serversByGroup;
    public final ServerSelectionCallback callback;

    public ServerListAdapter(Context context, List<String> groups, Map<String, List<Server>> serversByGroup,
                             ServerSelectionCallback callback) {
        this.context = context;
        this.groups = groups;
        this.serversByGroup = serversByGroup;
        this.callback = callback;
    }

    /** Regroups the list in first-seen order. */
    public void updateServers(List<Server> servers) {
        groups.clear();
        serversByGroup.clear();
        for (Server server : servers) {
            if (!serversByGroup.containsKey(server.group)) {
                groups.add(server.group);
                serversByGroup.put(server.group, new ArrayList<>());
            }
            serversByGroup.get(server.group).add(server);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on every entry of groups having a list in the map, which updateServers keeps true
        // by adding both together.
        return serversByGroup.get(groups.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Server getChild(int groupPosition, int childPosition) {
        return serversByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within a group, so they repeat across groups; hasStableIds
        // reports false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, parent, android.R.layout.simple_expandable_list_item_1);
        view.setText(getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        Server server = getChild(groupPosition, childPosition);
        TextView view = textView(convertView, parent, android.R.layout.simple_list_item_1);
        view.setText(server.profileName + "  " + server.ipAddress + "  " + server.ping);
        // The listener is set again on every bind, so a recycled row picks the server it now shows
        // rather than the one it showed before.
        view.setOnClickListener(v -> callback.select(server));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Reuses the recycled view when one is given, otherwise inflates the layout without attaching
     * it to parent; the layout's root must be a TextView for the cast to hold.
     */
    public TextView textView(View convertView, ViewGroup parent, int layout) {
        return (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
    }
}
