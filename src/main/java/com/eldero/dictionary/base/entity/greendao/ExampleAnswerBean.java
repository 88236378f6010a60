package com.eldero.dictionary.base.entity.greendao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Unique;

import java.util.List;

/**
 * One question of a paper, with the text typed for a blank question. One row per topic_uuid:
 * insertOrReplace of a new bean replaces the topic's row.
 */
@Entity
public class ExampleAnswerBean {
    /**
     * autoincrement keeps ids of deleted rows from being handed out again.
     */
    @Id(autoincrement = true)
    private Long id;
    private String paper_uuid;
    /**
     * Under SQLite's unique rule, rows whose topic_uuid is null do not conflict with one another.
     */
    @Unique
    private String topic_uuid;
    private String msg;
    private int type;

    /**
     * Joins on topic_uuid rather than id, so the list holds every AnswerItemBean stored for this
     * question.
     */
    @ToMany(joinProperties = {@JoinProperty(name = "topic_uuid", referencedName = "topic_uuid")})
    private List<AnswerItemBean> answerItemBeans;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public ExampleAnswerBean(Long id, String paper_uuid, String topic_uuid, String msg, int type) {
        this.id = id;
        this.paper_uuid = paper_uuid;
        this.topic_uuid = topic_uuid;
        this.msg = msg;
        this.type = type;
    }

    public ExampleAnswerBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPaper_uuid() {
        return this.paper_uuid;
    }

    public void setPaper_uuid(String paper_uuid) {
        this.paper_uuid = paper_uuid;
    }

    public String getTopic_uuid() {
        return this.topic_uuid;
    }

    public void setTopic_uuid(String topic_uuid) {
        this.topic_uuid = topic_uuid;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<AnswerItemBean> getAnswerItemBeans() {
        // Cached after the first load; options inserted later stay unseen until
        // resetAnswerItemBeans is called.
        if (answerItemBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown for a bean built with new that was never loaded or inserted through a DAO
                // session.
                throw new DaoException("Entity is detached from DAO context");
            }
            AnswerItemBeanDao targetDao = daoSession.getAnswerItemBeanDao();
            List<AnswerItemBean> answerItemBeansNew = targetDao._queryExampleAnswerBean_AnswerItemBeans(topic_uuid);
            // The query runs outside the lock; if two threads race, the first stored list wins and
            // the other result is dropped.
            synchronized (this) {
                if (answerItemBeans == null) {
                    answerItemBeans = answerItemBeansNew;
                }
            }
        }
        return answerItemBeans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAnswerItemBeans() {
        answerItemBeans = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
