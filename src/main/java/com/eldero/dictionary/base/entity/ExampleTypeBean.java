/*
 * Holds a name, a type uuid and an is_default value, all as plain strings with getters and
 * setters; the no-argument constructor leaves all three null.
 */
package com.eldero.dictionary.base.entity;

public class ExampleTypeBean {

    /**
     * name : 2018年星级注册电气工程师资格考试
     * type_uuid : 04689089-d585-4c74-bca7-2b6ad4ddb162
     */

    private String name;// String, 名称(科目名称，试卷类型,模拟试卷名称,真题试卷名称)
    private String type_uuid;//"String, uuid",
    /**
     * Stored as a String rather than a boolean, so callers must interpret its text themselves.
     */
    private String is_default;

    public ExampleTypeBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_uuid() {
        return type_uuid;
    }

    public void setType_uuid(String type_uuid) {
        this.type_uuid = type_uuid;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

}
