-- The bundled database (raw/law_my) that SplashActivity copies into place: the tables and columns that
-- LawDatabase and its callers read and write, in the column order they read by position. No rows.
CREATE TABLE employee_card (userPic TEXT, userId TEXT, userName TEXT, certificateNumber TEXT, issuingDepart TEXT,
    deptName TEXT, unitName TEXT, userArea TEXT, qrPic TEXT, cardValidity TEXT, endTime TEXT, isCrossRegion TEXT,
    crossRegionId TEXT, crossRegionPid TEXT);
CREATE TABLE law_record (lawStartTime TEXT, startAddress TEXT, lawEndTime TEXT, endAddress TEXT, userID TEXT, time TEXT);
CREATE TABLE show_card (userID TEXT, showTime TEXT, showAddress TEXT);
