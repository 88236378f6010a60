package com.eldero.dictionary.base.entity;

import java.util.List;

/**
 * One page of the paper list for a subject and paper type.
 */
public class ExampleListBean {

    private boolean is_end_page; // boolean, 是否最后一页
    private List<ListBean> list; // [ ListBean ], 试卷列表

    /**
     * A false value means another page may be asked for, whatever the size of this list.
     */
    public boolean isIs_end_page() {
        return is_end_page;
    }

    public void setIs_end_page(boolean is_end_page) {
        this.is_end_page = is_end_page;
    }

    /**
     * Returns the stored list itself, not a copy, and may be null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One paper of the list.
     */
    public static class ListBean {
        /**
         * Stored answers join on a field of the same name, paper_uuid.
         */
        private String paper_uuid; // String, 试卷主键
        private String name; // String, 试卷名称

        public String getPaper_uuid() {
            return paper_uuid;
        }

        public void setPaper_uuid(String paper_uuid) {
            this.paper_uuid = paper_uuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
