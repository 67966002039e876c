/*
 * Background job that downloads the user's photo, writes it as a PNG under a fixed file name in
 * the card picture directory, and records that path in employee_card. It does nothing when the
 * download returns null or external storage is not mounted. Any exception while writing prints a
 * stack trace and ends the job.
 */
package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.evranix.lawenforcement.util.LawDatabase;
import com.evranix.lawenforcement.util.PrefsUtil;
import com.evranix.lawenforcement.util.StoragePathUtil;

import java.io.File;
import java.io.FileOutputStream;

final class UserPicDownloader
  implements Runnable
{
  final LawEnforcementCertificatesActivity activity;
  final String picUrl;

  UserPicDownloader(LawEnforcementCertificatesActivity activity, String picUrl)
  {
    this.activity = activity;
    this.picUrl = picUrl;
  }

  @Override
  public final void run()
  {
    Bitmap bitmap = LawEnforcementCertificatesActivity.downloadBitmap(picUrl);
    if (bitmap != null)
    {
      if (!Environment.getExternalStorageState().equals("mounted"))
        return;
      try
      {
        File dir = new File(StoragePathUtil.getCardPicDir(this.activity));
        if (!dir.exists())
          dir.mkdirs();
        File picFile = new File(StoragePathUtil.getCardPicDir(this.activity) + "lawEnforcementUserpic.png");
        if (!picFile.exists())
        {
          picFile.createNewFile();
        }
        else
        {
          picFile.delete();
          // An existing file is deleted and its MediaStore entry is removed by matching the _data
          // column to the same path; the FileOutputStream below then recreates the file.
          this.activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[] { StoragePathUtil.getCardPicDir(this.activity) + "lawEnforcementUserpic.png" });
        }
        FileOutputStream stream = new FileOutputStream(picFile);
        try {
          // PNG is lossless, so the quality value 100 is ignored.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
          stream.flush();
        } finally {
          stream.close();
        }
        String userId = PrefsUtil.getString2(this.activity, "userId");
        LawDatabase dbHelper = this.activity.dbHelper;
        String picPath = StoragePathUtil.getCardPicDir(this.activity) + "lawEnforcementUserpic.png";
        // Opens the database read-write (flag 0) on the helper's shared db field and closes it
        // after the single UPDATE. Only rows whose userId equals the value saved in prefs are
        // changed.
        dbHelper.db = SQLiteDatabase.openDatabase(dbHelper.databaseFilename + "/law_my.db", null, 0);
        dbHelper.db.execSQL("UPDATE employee_card SET userPic = ? WHERE userId = ?", new Object[] { picPath, userId });
        dbHelper.db.close();
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }
    }
  }
}
