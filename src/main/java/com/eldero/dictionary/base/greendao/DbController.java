/*
 * Wraps one greenDAO session over the database named by RequestUrl.DB_NAME and offers insert,
 * replace, update, query and delete calls for four tables: user examples, papers, example answers
 * and answer items. The constructor opens a writable database and builds the DaoMaster and session
 * from it. It then takes the four DAOs that every other method uses, so all calls share one
 * session and its identity cache. Callers normally reach it through getInstance, which caches one
 * controller. The relation methods at the end walk one table and read each row's linked rows,
 * logging them rather than returning them.
 */
package com.eldero.dictionary.base.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.eldero.dictionary.base.api.RequestUrl;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBean;
import com.eldero.dictionary.base.entity.greendao.AnswerItemBeanDao;
import com.eldero.dictionary.base.entity.greendao.DaoMaster;
import com.eldero.dictionary.base.entity.greendao.DaoSession;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBean;
import com.eldero.dictionary.base.entity.greendao.ExampleAnswerBeanDao;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBean;
import com.eldero.dictionary.base.entity.greendao.PaperAnswerBeanDao;
import com.eldero.dictionary.base.entity.greendao.UserExampleBean;
import com.eldero.dictionary.base.entity.greendao.UserExampleBeanDao;

import java.util.Iterator;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

import org.greenrobot.greendao.Property;

public class DbController {

    /**
     * Context from construction, reused if the helper has to be built again.
     */
    private Context context;
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;

    /**
     * Shared controller handed out by getInstance; null until the first call.
     */
    private static volatile DbController mDbController = null;
    private PaperAnswerBeanDao paperAnswerBeanDao;
    private UserExampleBeanDao userExampleBeanDao;
    private AnswerItemBeanDao answerItemBeanDao;
    private ExampleAnswerBeanDao exampleAnswerBeanDao;

    /**
     * Only the context from the first call is used; later calls return the cached controller and
     * ignore their argument.
     */
    public static DbController getInstance(Context context) {
        // The outer check skips locking once created; the field is volatile, so a thread that sees
        // it set also sees the controller fully built.
        if (mDbController == null) {
            synchronized (DbController.class) {
                // Checked again under the lock because another thread may have built the
                // controller while this one waited; without it a second controller and session
                // would be created.
                if (mDbController == null) {
                    mDbController = new DbController(context);
                }
            }
        }
        return mDbController;
    }

    public DbController(Context context) {
        this.context = context;
        // greenDAO's DevOpenHelper creates the tables on first open and, when the schema version
        // rises, drops and recreates all of them, losing their rows.
        mHelper = new DaoMaster.DevOpenHelper(context, RequestUrl.DB_NAME, null);
        // Opening the writable database here creates or upgrades the file before any DAO call, so
        // construction itself does disk work.
        mDaoMaster = new DaoMaster(getWritableDatabase());
        // One session serves all four DAOs below, so they share its entity cache.
        mDaoSession = mDaoMaster.newSession();
        userExampleBeanDao = mDaoSession.getUserExampleBeanDao();
        paperAnswerBeanDao = mDaoSession.getPaperAnswerBeanDao();
        exampleAnswerBeanDao = mDaoSession.getExampleAnswerBeanDao();
        answerItemBeanDao = mDaoSession.getAnswerItemBeanDao();
    }

    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, RequestUrl.DB_NAME, null);
        }
        return mHelper.getReadableDatabase();
    }


    /**
     * Creates the helper again if it is null, then asks it for a writable handle; SQLiteOpenHelper
     * opens the file on the first call and hands back the same open database afterwards.
     */
    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, RequestUrl.DB_NAME, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * 插入或替换一条记录
     */
    public void insertOrReplaceUser(UserExampleBean bean) {
        // insertOrReplace overwrites any row whose primary key equals the bean's, so calling it
        // twice with the same key leaves one row holding the second bean's values; the next three
        // methods do the same for their tables.
        userExampleBeanDao.insertOrReplace(bean);
    }

    /**
     * 插入或替换一条记录
     */
    public void insertOrReplacerPaper(PaperAnswerBean bean) {
        paperAnswerBeanDao.insertOrReplace(bean);
    }

    /**
     * 插入或替换一条记录
     */
    public void insertOrReplacerExample(ExampleAnswerBean bean) {
        exampleAnswerBeanDao.insertOrReplace(bean);
    }

    /**
     * 插入或替换一条记录
     */
    public void insertOrReplaceAnswer(AnswerItemBean bean) {
        answerItemBeanDao.insertOrReplace(bean);
    }

    /**
     * 插入一条记录，表里面要没有与之相同的记录
     */
    public long insertUser(UserExampleBean bean) {
        // Returns the new row id; unlike insertOrReplace, a bean clashing with an existing key or
        // unique column makes SQLite reject the insert and the call throws.
        return userExampleBeanDao.insert(bean);
    }

    /**
     * 插入一条记录，表里面要没有与之相同的记录
     */
    public long insertPaper(PaperAnswerBean bean) {
        return paperAnswerBeanDao.insert(bean);
    }

    /**
     * 插入一条记录，表里面要没有与之相同的记录
     */
    public long insertExample(ExampleAnswerBean bean) {
        return exampleAnswerBeanDao.insert(bean);
    }

    /**
     * 插入一条记录，表里面要没有与之相同的记录
     */
    public long insertUserAnswer(AnswerItemBean bean) {
        return answerItemBeanDao.insert(bean);
    }

    /**
     * 修改一条记录
     */
    public void updateUser(UserExampleBean bean) {
        // update rewrites every column of the row whose primary key equals the bean's key, so the
        // key must already be set; no row is added when none matches.
        userExampleBeanDao.update(bean);
    }

    /**
     * 修改一条记录
     */
    public void updatePaper(PaperAnswerBean bean) {
        paperAnswerBeanDao.update(bean);
    }

    /**
     * 修改一条记录
     */
    public void updateExample(ExampleAnswerBean bean) {
        exampleAnswerBeanDao.update(bean);
    }

    /**
     * 修改一条记录
     */
    public void updateUserAnswer(AnswerItemBean bean) {
        answerItemBeanDao.update(bean);
    }


    /**
     * 查询用户表所有数据
     */
    public List<UserExampleBean> searchAllUser() {
        // list() runs the query at once and loads every row into memory; an empty table yields an
        // empty list rather than null.
        return userExampleBeanDao.queryBuilder().list();
    }

    /**
     * 查询试卷表所有数据
     */
    public List<PaperAnswerBean> searchAllPaper() {
        return paperAnswerBeanDao.queryBuilder().list();
    }

    /**
     * 查询真题表所有数据
     */
    public List<ExampleAnswerBean> searchAllExample() {
        return exampleAnswerBeanDao.queryBuilder().list();
    }

    /**
     * 查询所有答题表所有数据
     */
    public List<AnswerItemBean> searchAllAnswer() {
        return answerItemBeanDao.queryBuilder().list();
    }

    /**
     * 单条件查询记录
     */
    public List<UserExampleBean> searchByUser(Property property, String value) {
        // Matches rows where the given column equals value, bound as a String; property must be a
        // column of the user example table, since the query is built on that DAO.
        return userExampleBeanDao.queryBuilder().where(property.eq(value)).list();
    }

    /**
     * 单条件查询记录
     */
    public List<PaperAnswerBean> searchByPaper(Property property, String value) {
        return paperAnswerBeanDao.queryBuilder().where(property.eq(value)).list();
    }

    /**
     * 单条件查询记录
     */
    public List<ExampleAnswerBean> searchByExample(Property property, String value) {
        return exampleAnswerBeanDao.queryBuilder().where(property.eq(value)).list();
    }

    /**
     * 单条件查询记录
     */
    public List<AnswerItemBean> searchByAnswer(Property property, String value) {
        return answerItemBeanDao.queryBuilder().where(property.eq(value)).list();
    }

    /**
     * 多条件查询记录
     */
    public List<UserExampleBean> searchByUser(Property property, String value, Property andProperty, String andValue) {
        // Conditions passed together to where are joined with AND, so with values "3" and "7" a
        // row is returned only when the first column holds "3" and the second holds "7", not when
        // just one matches.
        return userExampleBeanDao.queryBuilder().where(property.eq(value), andProperty.eq(andValue)).list();
    }

    /**
     * 多条件查询记录
     */
    public List<PaperAnswerBean> searchByPaper(Property property, String value, Property andProperty, String andValue) {
        return paperAnswerBeanDao.queryBuilder().where(property.eq(value), andProperty.eq(andValue)).list();
    }

    /**
     * 多条件查询记录
     */
    public List<ExampleAnswerBean> searchByExample(Property property, String value, Property andProperty
            , String andValue) {
        return exampleAnswerBeanDao.queryBuilder().where(property.eq(value), andProperty.eq(andValue)).list();
    }

    /**
     * 多条件查询记录
     */
    public List<AnswerItemBean> searchByAnswer(Property property, String value, Property andProperty, String andValue) {
        return answerItemBeanDao.queryBuilder().where(property.eq(value), andProperty.eq(andValue)).list();
    }

    /**
     * 多条件删除记录
     */
    public void deleteUser(Property property, String value, Property andProperty, String andValue) {
        // buildDelete issues one SQL DELETE for all matching rows;
        // executeDeleteWithoutDetachingEntities leaves already loaded entities in the session's
        // identity cache, so a later load by key may still return a deleted object from memory.
        userExampleBeanDao.queryBuilder().where(property.eq(value), andProperty.eq(andValue)).buildDelete().
                executeDeleteWithoutDetachingEntities();
    }

    /**
     * 多条件删除记录
     */
    public void deletePaper(Property property, String value, Property andProperty, String andValue) {
        paperAnswerBeanDao.queryBuilder().where(property.eq(value), andProperty.eq(andValue)).buildDelete().
                executeDeleteWithoutDetachingEntities();
    }

    /**
     * 多条件删除记录
     */
    public void deleteExample(Property property, String value, Property andProperty, String andValue) {
        exampleAnswerBeanDao.queryBuilder().where(property.eq(value), andProperty.eq(andValue)).buildDelete().
                executeDeleteWithoutDetachingEntities();
    }

    /**
     * 多条件删除记录
     */
    public void deleteAnswer(Property property, String value, Property andProperty, String andValue) {
        answerItemBeanDao.queryBuilder().where(property.eq(value), andProperty.eq(andValue)).buildDelete().
                executeDeleteWithoutDetachingEntities();
    }

    /**
     * 单条件删除记录
     */
    public void deleteUser(Property property, String value) {
        // Same delete as the two-condition form but with one equality test; a value that matches
        // nothing deletes nothing.
        userExampleBeanDao.queryBuilder().where(property.eq(value)).buildDelete().
                executeDeleteWithoutDetachingEntities();
    }

    /**
     * 单条件删除记录
     */
    public void deletePaper(Property property, String value) {
        paperAnswerBeanDao.queryBuilder().where(property.eq(value)).buildDelete().
                executeDeleteWithoutDetachingEntities();
    }

    /**
     * 单条件删除记录
     */
    public void deleteExample(Property property, String value) {
        exampleAnswerBeanDao.queryBuilder().where(property.eq(value)).buildDelete().
                executeDeleteWithoutDetachingEntities();
    }

    /**
     * 单条件删除记录
     */
    public void deleteAnswer(Property property, String value) {
        answerItemBeanDao.queryBuilder().where(property.eq(value)).buildDelete().
                executeDeleteWithoutDetachingEntities();
    }

    /**
     * 关联查询  查询所有用户下的所有试卷
     */
    public void queryAllPaperForUser() {
        // Loads every user row, then reads each user's linked papers in turn; results only go to
        // the log through KLog.a and the method returns nothing.
        Iterator<UserExampleBean> iterator = userExampleBeanDao.queryBuilder().list().iterator();
        while (iterator.hasNext()) {
            List<PaperAnswerBean> paperAnswerBeanList = iterator.next().getPaperAnswerBeans();
            KLog.a("paperAnswerBeanList~~~~~~~~~~" + paperAnswerBeanList);
        }

    }

    /**
     * 关联查询  查询所有试卷下的所有真题
     */
    public void queryAllExampleForPaper() {
        // Same walk one level down: every paper row, then each paper's linked examples, logged
        // only.
        Iterator<PaperAnswerBean> iterator = paperAnswerBeanDao.queryBuilder().list().iterator();
        while (iterator.hasNext()) {
            List<ExampleAnswerBean> exampleAnswerBeanList = iterator.next().getExampleAnswerBean();
            KLog.a("exampleAnswerBeanList~~~~~~~~~~" + exampleAnswerBeanList);
        }
    }

    /**
     * 关联查询  查询所有真题下的所有答题
     */
    public void queryAllanswerForExample() {
        // Same walk for every example row and its linked answer items, logged only.
        Iterator<ExampleAnswerBean> iterator = exampleAnswerBeanDao.queryBuilder().list().iterator();
        while (iterator.hasNext()) {
            List<AnswerItemBean> answerItemBeanList = iterator.next().getAnswerItemBeans();
            KLog.a("exampleAnswerBeanList~~~~~~~~~~" + answerItemBeanList);
        }
    }
}
