/*
 * A greenDAO entity holding one chosen answer option: anserId is the primary key, topic_uuid names
 * the question, and opton holds the option's text.
 */
package com.eldero.dictionary.base.entity.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One chosen option, keyed by the option's id, so picking it again replaces its row.
 */
@Entity
public class AnswerItemBean {
    @Id
    private Long anserId;
    private String topic_option_uuid;
    /**
     * This is the join column that ExampleAnswerBean's answerItemBeans relation matches against
     * its own topic_uuid, so a row shows up under a question only when the two values are equal.
     */
    private String topic_uuid;
    private String opton;

    public AnswerItemBean(Long anserId, String topic_option_uuid, String topic_uuid, String opton) {
        this.anserId = anserId;
        this.topic_option_uuid = topic_option_uuid;
        this.topic_uuid = topic_uuid;
        this.opton = opton;
    }

    /**
     * The no-argument constructor builds an empty bean whose fields are then filled through the
     * setters.
     */
    public AnswerItemBean() {
    }

    public Long getAnserId() {
        return this.anserId;
    }

    public void setAnserId(Long anserId) {
        this.anserId = anserId;
    }

    public String getTopic_option_uuid() {
        return this.topic_option_uuid;
    }

    public void setTopic_option_uuid(String topic_option_uuid) {
        this.topic_option_uuid = topic_option_uuid;
    }

    public String getTopic_uuid() {
        return this.topic_uuid;
    }

    /**
     * Changing this moves the row to another question's option list, but only once it is saved and
     * that question's cached list is reset.
     */
    public void setTopic_uuid(String topic_uuid) {
        this.topic_uuid = topic_uuid;
    }

    public String getOpton() {
        return this.opton;
    }

    public void setOpton(String opton) {
        this.opton = opton;
    }
}
