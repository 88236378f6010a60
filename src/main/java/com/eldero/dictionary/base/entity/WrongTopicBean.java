package com.eldero.dictionary.base.entity;

import java.util.List;

/**
 * One wrong question of the user's wrong-question book, with its options marked right or wrong.
 */
public class WrongTopicBean {

    /**
     * The id arrives as an object holding a $oid string, so it maps to IdBean rather than to a
     * String.
     */
    private IdBean _id; // {"$oid": String}, 错题主键
    private String topic_uuid; // String, 题目主键
    private String name; // String, 题目
    /**
     * Values other than 1, 2 or 3 are kept as given; nothing here checks them.
     */
    private int type; // int, 1 单选 2 判断 3 多选
    private String analysis; // String, 解析
    /**
     * Spelled as the reply's key; the list may be null when no options arrive.
     */
    private List<ItmeBean> itme; // [ ItmeBean ], 选项

    public IdBean get_id() {
        return _id;
    }

    public void set_id(IdBean _id) {
        this._id = _id;
    }

    public String getTopic_uuid() {
        return topic_uuid;
    }

    public void setTopic_uuid(String topic_uuid) {
        this.topic_uuid = topic_uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<ItmeBean> getItme() {
        return itme;
    }

    public void setItme(List<ItmeBean> itme) {
        this.itme = itme;
    }

    /**
     * The record id as the server stores it.
     */
    public static class IdBean {
        /**
         * A $ is legal in a Java name, so the field can carry the $oid key as it stands.
         */
        private String $oid;

        public String get$oid() {
            return $oid;
        }

        public void set$oid(String $oid) {
            this.$oid = $oid;
        }
    }

    /**
     * One option; result 1 marks a right option.
     */
    public static class ItmeBean {
        private String order; // String, 选项序号
        private String option; // String, 选项内容
        /**
         * A multiple-choice question can have several options with result 1.
         */
        private int result; // int, 1 正确 0 错误

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
