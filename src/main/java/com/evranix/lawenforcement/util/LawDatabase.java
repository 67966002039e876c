/*
 * Reads and writes the local SQLite file law_my.db, which caches certificate rows in employee_card
 * and enforcement session rows in law_record. Every method opens the file read-write from a fixed
 * path, runs its statement and closes the handle before returning, so no connection is kept
 * between calls. The open passes no create flag, so the file must already exist. insertLawRecord
 * writes a session row; updateLawRecord completes it and deleteLawRecord removes it, and both of
 * these match rows on the pair userID and time.
 */
package com.evranix.lawenforcement.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evranix.lawenforcement.Entity.MainEntity.EmployeeCardEntity;
import com.evranix.lawenforcement.Entity.MainEntity.LawRecordEntity;

import java.util.ArrayList;

public final class LawDatabase {

    /**
     * Holds only the handle of the method that is running. Each method reassigns and closes it, so
     * calls on one instance must not overlap.
     */
    public SQLiteDatabase db;

    /**
     * Directory only; each method appends "/law_my.db" to it.
     */
    public String databaseFilename = "/data/data/com.evranix.lawenforcement/databases";

    /**
     * 获取所有的执法证信息
     */
    public ArrayList<EmployeeCardEntity> getEmployeeCards() {
        ArrayList<EmployeeCardEntity> list = new ArrayList<>();
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db",
                null, SQLiteDatabase.OPEN_READWRITE);
        // Columns are read by position, so the 14 indexes follow the employee_card layout created
        // in recreateEmployeeTable, with userPic at index 0. They must also match the
        // constructor's argument order.
        Cursor cursor = db.rawQuery("SELECT * FROM employee_card", null);
        while (cursor.moveToNext()) {
            EmployeeCardEntity employee_cardEntity = new EmployeeCardEntity(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getString(10),
                    cursor.getString(11),
                    cursor.getString(12),
                    cursor.getString(13));
            list.add(employee_cardEntity);

        }
        cursor.close();
        db.close();
        return list;
    }


    /**
     * 保存 开始执法的记录
     */
    public void insertLawRecord(String userID, String lawStartTime, String
            startAddress, String time) {
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db", null, SQLiteDatabase.OPEN_READWRITE);
        // Only the start fields are set here; lawEndTime and endAddress are left for
        // updateLawRecord, which finds the row by userID and time. String.valueOf turns a null
        // argument into the text "null", not SQL NULL.
        db.execSQL("insert into law_record (userID,lawStartTime,startAddress,time) values (?,?,?,?)",
                new Object[]{String.valueOf(userID), String.valueOf(lawStartTime), String.valueOf(startAddress), String.valueOf(time)});
        db.close();

    }

    /**
     * 执法证
     */
    public void insertEmployeeCard(String userID, String userName, String
            certificateNumber, String issuingDepart, String deptName, String
                                           unitName, String userArea, String qrPic, String cardValidity, String
                                           endTime, String isCrossRegion, String crossRegionId, String
                                           crossRegionPid) {
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db", null, SQLiteDatabase.OPEN_READWRITE);
        // Thirteen columns match thirteen placeholders and values. userPic is not listed, so new
        // rows leave it at its column default, and a null argument is stored as the text "null".
        db.execSQL("insert into employee_card (userId,userName, " +
                "certificateNumber, " +
                "issuingDepart, " +
                "deptName, " +
                "unitName, " +
                "userArea, " +
                "qrPic," +
                "cardValidity, " +
                "endTime," +
                "isCrossRegion," +
                "crossRegionId," +
                "crossRegionPid) " +
                "values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{String.valueOf(userID), String.valueOf(userName), String.valueOf(certificateNumber),
                        String.valueOf(issuingDepart), String.valueOf(deptName), String.valueOf(unitName),
                        String.valueOf(userArea), String.valueOf(qrPic), String.valueOf(cardValidity),
                        String.valueOf(endTime), String.valueOf(isCrossRegion), String.valueOf(crossRegionId),
                        String.valueOf(crossRegionPid)});

        db.close();
    }

    /**
     * 删除指定的表，并重新创建 employee_card 表
     */
    public boolean recreateEmployeeTable(String tablename) {
        boolean result = false;
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db", null, SQLiteDatabase.OPEN_READWRITE);

        try {
            // The table name is joined into the SQL unquoted. If this drop fails, for example
            // because the table does not exist, the catch returns false and employee_card is not
            // created.
            db.execSQL("drop table " + tablename + "");
            db.close();
            Log.e("阅读笔记", "删除阅读笔记");

            db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db", null, SQLiteDatabase.OPEN_READWRITE);
            // This create runs whatever table was dropped. Because of "if not exists", it does
            // nothing when employee_card is still present, for instance after some other table was
            // dropped.
            String sql6 = "CREATE TABLE if not exists employee_card (userPic TEXT, userId TEXT " +
                    ", userName TEXT, " +
                    "certificateNumber TEXT, " +
                    "issuingDepart " +
                    "TEXT, " +
                    "deptName TEXT, " +
                    "unitName TEXT, " +
                    "userArea TEXT, " +
                    "qrPic TEXT, " +
                    "cardValidity TEXT, " +
                    "endTime TEXT, " +
                    "isCrossRegion TEXT," +
                    "crossRegionId TEXT," +
                    "crossRegionPid TEXT);";
            db.execSQL(sql6);
            db.close();
            result = true;
            Log.e("阅读笔记", "创建阅读笔记");

        } catch (Exception ex) {
            Log.e("查询是否存在这个字段", ex.getMessage());
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return result;
    }

    /**
     * 查询指定表中是否存在某个字段
     *
     * @param tablename 表名
     * @param column    字段名
     * @return true：存在   false：不存在 
     */
    public boolean hasColumn(String tablename, String
            column) {
        Cursor cursor = null;
        boolean result = false;
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db", null, SQLiteDatabase.OPEN_READWRITE);

        try {
            // LIMIT 0 returns no rows, but the cursor still carries the column names, which is all
            // getColumnIndex needs. A missing table throws, is logged, and leaves the result
            // false.
            cursor = db.rawQuery("SELECT * FROM " + tablename + " LIMIT 0" +
                    "", null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(column);
                if (index != -1) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            Log.e("查询是否存在这个字段", ex.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }
        return result;
    }

    /**
     * 清空一个表格
     */
    public void clearTable(String tablename) {
        // Single quotes in the name are doubled before it is concatenated into the statement.
        if (tablename.contains("'")) {
            tablename = tablename.replaceAll("'", "''");
        }
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db", null, SQLiteDatabase.OPEN_READWRITE);
        // DELETE with no WHERE clause removes every row but keeps the table and its schema.
        String sql3 = "delete from " + tablename + " ";
        db.execSQL(sql3);
        db.close();
    }

    /**
     * 保存结束执法的记录
     */
    public void updateLawRecord(String userID, String lawEndTime, String
            endAddress, String time) {
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db", null, SQLiteDatabase.OPEN_READWRITE);
        // Every row with this userID and time is updated, so all duplicates of that pair are
        // completed together; if nothing matches, nothing changes.
        db.execSQL("UPDATE law_record SET lawEndTime = ?,endAddress=? WHERE userID = ? AND time=?",
                new Object[]{String.valueOf(lawEndTime), String.valueOf(endAddress), String.valueOf(userID), String.valueOf(time)});
        db.close();
    }

    /**
     * 删除服务器已结束的执法记录
     */
    public void deleteLawRecord(String userID, String time) {
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db", null, SQLiteDatabase.OPEN_READWRITE);
        // Removes every row matching the same userID and time pair that updateLawRecord uses.
        db.execSQL("DELETE FROM law_record WHERE userID = ? AND time=?",
                new Object[]{String.valueOf(userID), String.valueOf(time)});
        db.close();
    }

    /**
     * 是否有 执法证
     */
    public int countByCertificateNumber(String certificateNumber) {
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db", null, SQLiteDatabase.OPEN_READWRITE);
        // COUNT always returns one row, so the loop reads it once: two cached cards with the same
        // number give 2, and none gives 0.
        Cursor cursor = db.rawQuery("SELECT count(certificateNumber) FROM employee_card WHERE certificateNumber=?",
                new String[]{String.valueOf(certificateNumber)});
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }
    /**
     * 获取执法记录
     */
    public ArrayList<LawRecordEntity> getLawRecords(String userID) {
        ArrayList<LawRecordEntity> list = new ArrayList<>();
        db = SQLiteDatabase.openDatabase(databaseFilename + "/law_my.db",
                null, SQLiteDatabase.OPEN_READWRITE);
        // Reads the first five columns by position, so the LawRecordEntity argument order must
        // follow law_record's column order.
        Cursor cursor = db.rawQuery("SELECT * FROM law_record WHERE userID = ?", new String[]{String.valueOf(userID)});
        while (cursor.moveToNext()) {
            LawRecordEntity lawRecordEntity = new LawRecordEntity(cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4)
            );
            list.add(lawRecordEntity);

        }
        cursor.close();
        db.close();
        return list;
    }

}
