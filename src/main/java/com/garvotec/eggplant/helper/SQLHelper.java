/*
 * Keeps circle messages and reading history (works) in the LiteOrm database "garvotec.db". Image
 * and video lists of a circle message are stored as JSON text columns: they are serialized on
 * update and parsed back into lists on read. Both tables are listed newest first by history_date,
 * which every save through updateCircleMsg or saveWorkHistory stamps with the current time.
 */
package com.garvotec.eggplant.helper;

import android.content.Context;
import android.text.TextUtils;

import com.garvotec.eggplant.model.entity.CircleMsgEntity;
import com.garvotec.eggplant.model.entity.WorkEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class SQLHelper {
    private static SQLHelper instance;
    private LiteOrm database;
    private Gson gson=new Gson();
    private SQLHelper(){}

    /**
     * Must run before getInstance is used, because getInstance returns null until then. Calling it
     * again replaces the instance and opens a new cascade connection at version 1.
     */
    public static void init(Context context) {
        instance=new SQLHelper();
        DataBaseConfig config=new DataBaseConfig(context,"garvotec.db");
        config.dbVersion=1;//数据库版本
        config.debugged=false;
        instance.database= LiteOrm.newCascadeInstance(config);
    }

    /**
     * Fills the transient image or video lists from their stored JSON, and is called after every
     * circle-message read.
     */
    private void parseJsonFields(CircleMsgEntity... entities){
        for (CircleMsgEntity entity:
                entities) {
            // Image JSON takes precedence. Video JSON is parsed only when the image JSON is empty,
            // so a row with both gets only its images filled.
            if(!TextUtils.isEmpty(entity.getImgJson())){
                entity.setImg(gson.fromJson(entity.getImgJson(),new TypeToken<ArrayList<CircleMsgEntity.ImgBean>>(){}.getType()));
            }
            else if(!TextUtils.isEmpty(entity.getVideoJson())){
                entity.setVideo(gson.fromJson(entity.getVideoJson(),new TypeToken<ArrayList<CircleMsgEntity.VideoBean>>(){}.getType()));
            }
        }
    }

    public static SQLHelper getInstance(){
        return instance;
    }

    public CircleMsgEntity getCircleMsgById(int id) {
        CircleMsgEntity entity = database.queryById(id, CircleMsgEntity.class);
        // An id that is not stored gives null.
        if (entity != null) {
            parseJsonFields(entity);
        }
        return entity;
    }

    public WorkEntity getWorkById(long id) {
        return database.queryById(id,WorkEntity.class);
    }

    public List<CircleMsgEntity> getAllCircleMsgs() {
        // Rows are sorted by history_date descending, newest first. The list is turned into an
        // array only to reuse the varargs parser, which fills the same objects that are returned.
        List<CircleMsgEntity> entities= database.query(new QueryBuilder<>(CircleMsgEntity.class).appendOrderDescBy("history_date"));
        parseJsonFields(entities.toArray(new CircleMsgEntity[entities.size()]));
        return entities;
    }

    public void saveCircleMsg(CircleMsgEntity entity) {
        database.insert(entity);
    }

    public void deleteCircleMsg(CircleMsgEntity entity) {
        database.delete(entity);
    }

    public void saveWork(WorkEntity work) {
        database.insert(work);
    }

    /**
     * An existing record only gets the new chapter title and id. A null work becomes a new record
     * with the book id, name, thumbnail and chapter set, so the id always comes from bookid in
     * that case.
     */
    public void saveWorkHistory(WorkEntity work,int bookid,String bookName,String bookThumb,String chapterTitle,int chapterId) {
        if(work!=null){
            work.setSubTitle(chapterTitle);
            work.setChapter_id(chapterId);
        }
        else {
            work = new WorkEntity();
            work.setSubTitle(chapterTitle);
            work.setId(bookid);
            work.setChapter_id(chapterId);
            work.setTitle(bookName);
            work.setThumb(bookThumb);
        }
        work.setHistoryDate(System.currentTimeMillis());
        // save, unlike the plain insert used by saveWork, is meant to store an entity that may
        // already exist, so reopening a book refreshes its row.
        database.save(work);
    }

    public void deleteHistory(WorkEntity work) {
        database.delete(work);
    }

    public List<WorkEntity> getAllWorks() {
        return database.query(new QueryBuilder<>(WorkEntity.class).appendOrderDescBy("history_date"));
    }

    /**
     * Lists are serialized back to JSON only when they are non-empty. An empty or null list leaves
     * the previously stored JSON column as it was.
     */
    public void updateCircleMsg(CircleMsgEntity entity) {
        if (entity.getImg() != null && entity.getImg().size() > 0) {
            entity.setImgJson(gson.toJson(entity.getImg(),new TypeToken<ArrayList<CircleMsgEntity.ImgBean>>(){}.getType()));
        }
        if (entity.getVideo() != null && entity.getVideo().size() > 0) {
            entity.setVideoJson(gson.toJson(entity.getVideo(),new TypeToken<ArrayList<CircleMsgEntity.VideoBean>>(){}.getType()));
        }
        // The timestamp moves this message to the top of getAllCircleMsgs.
        entity.setHistoryDate(System.currentTimeMillis());
        database.save(entity);
    }

    public long countCircleMsgs() {
        return database.queryCount(CircleMsgEntity.class);
    }

    public long countWorks() {
        return database.queryCount(WorkEntity.class);
    }

    public void deleteAllCircleMsgs() {
        database.deleteAll(CircleMsgEntity.class);
    }

    public void deleteAllWorks() {
        database.deleteAll(WorkEntity.class);
    }
}
