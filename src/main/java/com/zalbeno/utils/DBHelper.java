/*
 * Opens one SQLite file holding four health tables and gives subclasses generic insert, query,
 * update and delete over a table they name. The context constructor calls getTableName and
 * getPrimaryKey, through which a subclass supplies its table name and primary-key field. The
 * reflective insert writes to the table named after the object's class, while the other methods
 * act on TABLE_NAME. The db field only holds the handle passed to the create, upgrade and
 * downgrade callbacks, and close closes just that handle.
 */
package com.zalbeno.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.DriverManager;

public abstract class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "RongHealthData.db";
    private static final int VERSION = 1;
    protected String TABLE_NAME = "RateData";
    protected String TABLE_PRIMARYKEY = "id";  //主键字段
    protected SQLiteDatabase db = null;


    /**
     * getTableName and getPrimaryKey run here, before the subclass's own field initializers and
     * constructor body, so overrides must not rely on subclass fields.
     */
    public DBHelper(Context context){
        super(context,DB_NAME,null,VERSION);
        TABLE_NAME = getTableName(context);
        TABLE_PRIMARYKEY=getPrimaryKey(context);
        Logger.i("SQLiteUtil DBHelper 创建DB对象");
    }

    /**
     * This constructor calls neither hook, leaving TABLE_NAME as RateData and TABLE_PRIMARYKEY as
     * id.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
        super(context, name, factory, version);

    }

    protected abstract String getTableName(Context context);

    /**
     * The default empty name matches no field, so insert(T) then writes every supported field.
     */
    protected  String getPrimaryKey(Context context){
        return "";
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase){
        db = sqLiteDatabase;
        Logger.i("SQLiteUtil onCreate 建立数据库");
        // Each time column is UNIQUE and SleepData is unique by date, so a second row with the
        // same value is rejected. SQLiteDatabase.insert reports that by returning -1 instead of
        // throwing.
        db.execSQL("create table BpData(date text, time text UNIQUE, highValue integer, lowValue integer)");
        db.execSQL("create table RateData(date text, time text UNIQUE, rateValue integer)");
        db.execSQL("create table SportData(date text, time text UNIQUE, stepValue integer, sportValue integer)");
        db.execSQL("create table SleepData(date text UNIQUE,cali_flag integer,sleepQulity integer,wakeCount integer,deepSleepTime integer,lowSleepTime integer,allSleepTime integer,sleepLine text,sleepDown text,sleepUp text)");
    }

    // 在每次调用 getReadableDatabase 方法/getWriteableDatabase 方法时，会检查当前数据库版本号与上次数据库版本号，如果版本号不同，onUpgrade 就会调用
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion){
        Logger.i("SQLiteUtil onUpgrade 更新数据库！！");
        db = sqLiteDatabase;
    }
    // 降级与升级是一样的
    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Logger.i("SQLiteUtil onDowngrade 更新数据库！！");
        db = sqLiteDatabase;
    }

    public long insert(ContentValues values){
        //得到一个 可写的 SQLtext database
        SQLiteDatabase db = getWritableDatabase();
        //使用 insert 方法想表中插入数据，返回值是新插入记录的 row id，如果失败返回 -1
        long rowId = db.insert(TABLE_NAME, null, values);
        db.close();
        return rowId;
    }

    /**
     * Columns come from the object's declared fields by name, and the table from its simple class
     * name. For example, an object of a class named RateData with fields date, time and rateValue
     * fills those three columns of RateData. Only double, int, float and String fields are copied;
     * long, boolean, boxed and inherited fields are left out.
     */
    public <T> void insert(T t){
        SQLiteDatabase db;
        synchronized (DriverManager.class) {
            db = getWritableDatabase();
        }
        Field[] fields = t.getClass().getDeclaredFields();
        ContentValues values = new ContentValues();
        for (Field field:fields) {
            field.setAccessible(true);
            if(!TABLE_PRIMARYKEY.equals(field.getName())){
                try {
                    if ("double".equals(field.getType().toString())) {
                        values.put(field.getName(), Double.valueOf(String.valueOf(field.get(t))));
                    }
                    if ("int".equals(field.getType().toString())) {
                        values.put(field.getName(), Integer.valueOf(String.valueOf(field.get(t))));
                    }

                    if ("float".equals(field.getType().toString())) {
                        values.put(field.getName(), Float.valueOf(String.valueOf(field.get(t))));
                    }

                    // A null String field is stored as the text null, because String.valueOf turns
                    // null into that word.
                    if ("class java.lang.String".equals(field.getType().toString())) {
                        values.put(field.getName(), String.valueOf(field.get(t)));
                    }
                } catch (IllegalAccessException e) {
                    Logger.e("DBHelper Insert Error");
                    e.printStackTrace();
                }
            }
        }
        db.insert(t.getClass().getSimpleName(), null, values);
        db.close();
    }

    /**
     * The cursor comes back with its database open, and the caller has to close the cursor.
     */
    public Cursor query(){
        SQLiteDatabase db = getReadableDatabase();
        //参数依次是:表名，列名，where约束条件，where中占位符提供具体的值，指定group by的列，进一步约束
        //指定查询结果的排序方式
        return db.query(TABLE_NAME, null, null, null, null, null, null, null);
    }

    public void delete(int id){
        SQLiteDatabase db = getWritableDatabase();
        // Matches SQLite's built-in rowid, not TABLE_PRIMARYKEY.
        db.delete(TABLE_NAME, "rowid=?", new String[]{String.valueOf(id)});
    }

    public void update(ContentValues values, String whereClause, String[] whereArgs){
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE_NAME, values, whereClause, whereArgs);
    }

    public void rename(String newName){
    getWritableDatabase();
}

    /**
     * Deletes a file, or a directory after recursively deleting everything under it, since a
     * directory can only be removed once it is empty. Permissions are widened for all users before
     * each delete.
     */
    public void deleteDataBaseFile(File file) {
    if (file.exists()) {
        if (file.isFile()) {
            file.setExecutable(true, false);
            file.setReadable(true, false);
            file.setWritable(true, false);
            file.delete();
        } else if (file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteDataBaseFile(files[i]);
            }
        }
        file.setExecutable(true, false);
        file.setReadable(true, false);
        file.setWritable(true, false);
        file.delete();
        Logger.i("deleteFile" + file.getName() + "成功删除！！");
    } else {
        Logger.i("deleteFile" + file.getName() + "不存在！！！");
    }
}

    @Override
    public void close(){
        if(db!=null){
            db.close();
        }
    }
}
