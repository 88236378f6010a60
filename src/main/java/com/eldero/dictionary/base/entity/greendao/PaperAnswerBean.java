package com.eldero.dictionary.base.entity.greendao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * A user's progress on one paper: 1 in progress, 2 submitted; the saved page and the score.
 */
@Entity
public class PaperAnswerBean {
    @Id(autoincrement = true)
    private Long id;
    /**
     * No unique constraint is declared on userId or paper_uuid.
     */
    private String userId;
    private String paper_uuid;
    /**
     * 1 means in progress and 2 submitted; 0, the int default, is neither.
     */
    private int isFinished;
    private int page;
    /**
     * Zero both before submission and for a submitted paper that scored nothing; isFinished tells
     * them apart.
     */
    private int score;

    /**
     * Joins on paper_uuid alone, and ExampleAnswerBean has no userId, so the list holds the
     * paper's stored questions whoever answered them.
     */
    @ToMany(joinProperties = {@JoinProperty(name = "paper_uuid", referencedName = "paper_uuid")})
    private List<ExampleAnswerBean> exampleAnswerBean;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public PaperAnswerBean(Long id, String userId, String paper_uuid, int isFinished, int page, int score) {
        this.id = id;
        this.userId = userId;
        this.paper_uuid = paper_uuid;
        this.isFinished = isFinished;
        this.page = page;
        this.score = score;
    }

    public PaperAnswerBean() {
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

    public String getPaper_uuid() {
        return this.paper_uuid;
    }

    public void setPaper_uuid(String paper_uuid) {
        this.paper_uuid = paper_uuid;
    }

    public int getIsFinished() {
        return this.isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ExampleAnswerBean> getExampleAnswerBean() {
        // Cached after the first load; questions saved later stay unseen until
        // resetExampleAnswerBean is called.
        if (exampleAnswerBean == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Thrown for a bean built with new that was never loaded or inserted through a DAO
                // session.
                throw new DaoException("Entity is detached from DAO context");
            }
            ExampleAnswerBeanDao targetDao = daoSession.getExampleAnswerBeanDao();
            List<ExampleAnswerBean> exampleAnswerBeanNew = targetDao._queryPaperAnswerBean_ExampleAnswerBean(paper_uuid);
            // The query runs outside the lock; if two threads race, the first stored list wins and
            // the other result is dropped.
            synchronized (this) {
                if (exampleAnswerBean == null) {
                    exampleAnswerBean = exampleAnswerBeanNew;
                }
            }
        }
        return exampleAnswerBean;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetExampleAnswerBean() {
        exampleAnswerBean = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
