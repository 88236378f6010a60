package com.eldero.dictionary.base.entity.greendao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * A user of the practice module, with the papers stored under the user's id.
 */
@Entity
public class UserExampleBean {
    @Id(autoincrement = true)
    private Long id;
    private String userId;

    /**
     * The join is on userId, not id, so papers follow the string userId. Changing userId after the
     * list has loaded leaves the cached list stale until resetPaperAnswerBeans is called.
     */
    @ToMany(joinProperties = {@JoinProperty(name = "userId", referencedName = "userId")})
    private List<PaperAnswerBean> paperAnswerBeans;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public UserExampleBean(Long id, String userId) {
        this.id = id;
        this.userId = userId;
    }

    public UserExampleBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PaperAnswerBean> getPaperAnswerBeans() {
        if (paperAnswerBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PaperAnswerBeanDao targetDao = daoSession.getPaperAnswerBeanDao();
            // The query runs outside the lock, so two threads may both query. Only the first
            // result stored is kept, and every caller then gets that same list until the next
            // reset.
            List<PaperAnswerBean> paperAnswerBeansNew = targetDao._queryUserExampleBean_PaperAnswerBeans(userId);
            synchronized (this) {
                if (paperAnswerBeans == null) {
                    paperAnswerBeans = paperAnswerBeansNew;
                }
            }
        }
        return paperAnswerBeans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPaperAnswerBeans() {
        paperAnswerBeans = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
