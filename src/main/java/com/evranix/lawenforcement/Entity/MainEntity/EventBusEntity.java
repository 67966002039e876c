package com.evranix.lawenforcement.Entity.MainEntity;

/***
 * 搜索/刷新事件的实体类: the search box text, "matters" to reload the matters list, or "announcement" to reload the notices list
 */
public class EventBusEntity {
    private String searchString;

    public EventBusEntity(String searchString) {
        this.searchString = searchString;
    }

    public String getSearchString() {
        return searchString;
    }
}
