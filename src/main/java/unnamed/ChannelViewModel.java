/*
 * Holds the channel screen state in one state cell and rebuilds it from a raw channel list and the
 * user's filter settings. The constructor seeds an empty state and starts two startup jobs, and
 * reload starts a further job. applyFilter narrows channels first by region and then by hidden
 * groups. It then derives the group tabs, the selected tab and the region label, and publishes all
 * of them in one copied state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChannelViewModel extends BaseViewModel {
    public final HolderWrapper channelRepository;
    public final SettingsRepository settingsStore;
    public final Dispatcher dispatcher;
    /**
     * applyFilter writes its whole result here in a single updateState call.
     */
    public final StateCell uiState;
    public final ReadOnlyStateCell uiStateHolder;

    public ChannelViewModel(HolderWrapper channelRepository, SettingsRepository settingsStore, Dispatcher dispatcher) {
        this.channelRepository = channelRepository;
        this.settingsStore = settingsStore;
        this.dispatcher = dispatcher;
        EmptyItemList empty = EmptyItemList.INSTANCE;
        // Initial state: every list slot holds the same empty-list instance, the region is CHINA
        // and nothing is selected.
        this.uiState = PrimitiveCompare.stateCellOf(new ChannelUiState(empty, empty, empty, null, false, null, "http://server.example/", "", false, Region.CHINA, "", empty, empty));
        this.uiStateHolder = new ReadOnlyStateCell(this.uiState);
        this.favoriteChannels = empty;
        // Both startup jobs differ only by index 0 and 1 and run in this view model's scope;
        // uiState and favoriteChannels are assigned before this, so the jobs see initialized
        // fields.
        SharedHelpers.launch(ResultUtils.scopeOf(this), null, new ChannelStartupJob(this, null, 0), 3);
        SharedHelpers.launch(ResultUtils.scopeOf(this), null, new ChannelStartupJob(this, null, 1), 3);
    }

    public List favoriteChannels;
    public List channels = EmptyItemList.INSTANCE;

    /**
     * `channels` is the full input list; `filter` supplies comma-separated hidden groups,
     * per-province region filters and favorite names. Region, selected US state and current group
     * are read from the state already published.
     */
    public final void applyFilter(List channels, FilterSettings filter) {
        String hiddenText = filter.hiddenGroups;
        Map regionFilters = filter.regionFilters;
        // Hidden groups arrive as one comma-separated string; each part is trimmed and blank parts
        // are dropped, so " News, ,Sports" gives [News, Sports].
        Iterable parts = StringHelpers.split(hiddenText, new String[]{","}, 6);
        ArrayList trimmedParts = new ArrayList<>(IterableHelpers.sizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            trimmedParts.add(StringHelpers.trim(part).toString());
        }
        ArrayList hiddenGroups = new ArrayList<>();
        for (Object part : trimmedParts) {
            if (!StringHelpers.isBlank((String) part)) {
                hiddenGroups.add(part);
            }
        }
        StateCell state = this.uiState;
        Region region = ((ChannelUiState) state.getValue()).region;
        // Takes the first US state whose code equals selectedStateKey; it stays null when none
        // matches, which later gives the bare USA label and an inactive region.
        Iterator stateIterator = RegionTables.usStates.iterator();
        Object foundState = null;
        while (stateIterator.hasNext()) {
            Object candidate = stateIterator.next();
            if (((UsState) candidate).code.equals(((ChannelUiState) state.getValue()).selectedStateKey)) {
                foundState = candidate;
                break;
            }
        }
        UsState usState = (UsState) foundState;
        List filtered;
        // Region filtering runs only outside the USA and only when at least one province filter
        // exists; otherwise the input list is used as is.
        if (region != Region.USA && !regionFilters.isEmpty()) {
            ArrayList kept = new ArrayList<>();
            for (Object item : channels) {
                Channel channel = (Channel) item;
                List groups = channel.groups;
                String name = channel.name;
                // A channel with an empty group list skips the checks and is kept, as is a channel
                // with no group containing "地方".
                if (groups == null || !groups.isEmpty()) {
                    boolean hasLocalGroup = false;
                    for (Object group : groups) {
                        if (StringHelpers.containsText((String) group, "地方", false)) {
                            hasLocalGroup = true;
                            break;
                        }
                    }
                    // local channels stay only when they match one of the selected regions
                    if (hasLocalGroup) {
                        boolean matched = false;
                        // Each filter entry is tried with its key K. provinceMatch needs
                        // matchProvince and K in the channel name. A city match is tried against
                        // the province's table cities when allCities is set, and against
                        // selectedCities otherwise.
                        for (Map.Entry entry : (Iterable<Map.Entry>) regionFilters.entrySet()) {
                            String key = (String) entry.getKey();
                            RegionFilter regionFilter = (RegionFilter) entry.getValue();
                            Iterator provinceIterator = RegionTables.provinces.iterator();
                            Object foundProvince = null;
                            while (provinceIterator.hasNext()) {
                                Object candidate = provinceIterator.next();
                                if (((Province) candidate).name.equals(key)) {
                                    foundProvince = candidate;
                                    break;
                                }
                            }
                            Province province = (Province) foundProvince;
                            List cities;
                            if (province != null) {
                                cities = province.cities;
                            } else {
                                // A key missing from the provinces table gets no cities, so with
                                // allCities set only the province-name test can match. Example:
                                // cities [X, Y], allCities true, matchProvince false: "Y TV" is
                                // kept and "Z TV" is dropped.
                                cities = EmptyItemList.INSTANCE;
                            }
                            boolean provinceMatch = regionFilter.matchProvince && StringHelpers.containsText(name, key, false);
                            boolean cityMatch = false;
                            if (regionFilter.allCities) {
                                if (!cities.isEmpty()) {
                                    for (Object city : cities) {
                                        if (StringHelpers.containsText(name, (String) city, false)) {
                                            cityMatch = true;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                List selectedCities = regionFilter.selectedCities;
                                if (selectedCities == null || !selectedCities.isEmpty()) {
                                    for (Object city : selectedCities) {
                                        if (StringHelpers.containsText(name, (String) city, false)) {
                                            cityMatch = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (provinceMatch || cityMatch) {
                                matched = true;
                                break;
                            }
                        }
                        if (!matched) {
                            continue;
                        }
                    }
                }
                kept.add(item);
            }
            filtered = kept;
        } else {
            filtered = channels;
        }
        // allGroupNames is built after region filtering but before hidden groups are removed, so
        // it still lists hidden groups; blank names are dropped.
        ArrayList collectedGroups = new ArrayList<>();
        Iterator channelIterator = filtered.iterator();
        while (channelIterator.hasNext()) {
            MutableCollectionHelpers.addAll(((Channel) channelIterator.next()).groups, collectedGroups);
        }
        Iterable distinctGroups = CollectionHelpers.distinct(collectedGroups);
        ArrayList allGroupNames = new ArrayList<>();
        for (Object group : distinctGroups) {
            if (!StringHelpers.isBlank((String) group)) {
                allGroupNames.add(group);
            }
        }
        // A channel is dropped if any one of its groups is hidden, even when its other groups are
        // visible; with no hidden groups the step is skipped.
        if (!hiddenGroups.isEmpty()) {
            ArrayList visible = new ArrayList<>();
            channelLoop:
            for (Object item : filtered) {
                List groups = ((Channel) item).groups;
                if (groups == null || !groups.isEmpty()) {
                    for (Object group : groups) {
                        if (hiddenGroups.contains((String) group)) {
                            continue channelLoop;
                        }
                    }
                }
                visible.add(item);
            }
            filtered = visible;
        }
        Set favorites = CollectionHelpers.toSet(filter.favorites);
        boolean hasFavorite = false;
        // Favorites are checked against the unfiltered input, so the favorites tab appears even
        // when the favorite channel was removed by region or hidden-group filtering.
        if (channels == null || !channels.isEmpty()) {
            for (Object item : channels) {
                if (favorites.contains(((Channel) item).name)) {
                    hasFavorite = true;
                    break;
                }
            }
        }
        // Tabs come from the final visible list, so a group whose channels were all hidden gets no
        // tab.
        ArrayList visibleGroups = new ArrayList<>();
        Iterator visibleIterator = filtered.iterator();
        while (visibleIterator.hasNext()) {
            MutableCollectionHelpers.addAll(((Channel) visibleIterator.next()).groups, visibleGroups);
        }
        Iterable distinctVisibleGroups = CollectionHelpers.distinct(visibleGroups);
        ArrayList visibleGroupNames = new ArrayList<>();
        for (Object group : distinctVisibleGroups) {
            if (!StringHelpers.isBlank((String) group)) {
                visibleGroupNames.add(group);
            }
        }
        GrowableList groupList = new GrowableList(10);
        // The favorites tab, when present, comes before every group tab.
        if (hasFavorite) {
            groupList.add("收藏频道");
        }
        groupList.addAll(visibleGroupNames);
        GrowableList groupTabs = ListBuilders.build(groupList);
        String currentGroup = ((ChannelUiState) state.getValue()).selectedGroup;
        // Keeps the current group if it is still a tab; otherwise it falls back to the first tab,
        // for example after the selected group was hidden, or to none when no tab is left.
        String selected = !CollectionHelpers.containsElement(groupTabs, currentGroup) ? groupTabs.isEmpty() ? null : (String) CollectionHelpers.first(groupTabs) : currentGroup;
        boolean isUsa = region == Region.USA;
        // In the USA the label adds the matched state name; elsewhere it is empty with no filters,
        // or the filter entries joined with ", ".
        String regionLabel = isUsa ? usState != null ? "美国·".concat(usState.name) : "美国"
                : regionFilters.isEmpty() ? "" : CollectionHelpers.joinToString((Iterable) regionFilters.entrySet(), ", ", null, null, new IndexedLambda(17), 30);
        // The region counts as active in the USA only with a matched state, and elsewhere only
        // with at least one filter entry.
        boolean regionActive = isUsa ? usState != null : !regionFilters.isEmpty();
        // Channels, tabs, selection and label change together in this one copy, which also stores
        // the hidden groups and favorites that were passed in.
        state.updateState(null,
                ChannelUiState.copy((ChannelUiState) state.getValue(), filtered, groupTabs, allGroupNames, selected, false, null, null, regionLabel, regionActive, null, null, hiddenGroups, filter.favorites, 1600));
    }

    public final void reload() {
        // Starts the reload job in the same scope as the startup jobs; applyFilter is not called
        // here.
        SharedHelpers.launch(ResultUtils.scopeOf(this), null, new RefreshSourcesContinuation(this, null), 3);
    }
}
