// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.scheduler;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

public class INNotification extends INBaseRecord {
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_INNotification = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String class_AppRef = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_record_Ref = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String class_TableRef = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String record_ref_detail = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String object = "";
    @INAnnClass(save = "1", type = 3, json_Include = "1")
    private long start_Date = 0;
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String status = "";
    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String note_b64 = "";

    public String getId_INNotification() {
        return id_INNotification;
    }

    public void setId_INNotification(String id_INNotification) {
        this.id_INNotification = id_INNotification;
    }

    public String getClass_AppRef() {
        return class_AppRef;
    }

    public void setClass_AppRef(String class_AppRef) {
        this.class_AppRef = class_AppRef;
    }

    public String getId_record_Ref() {
        return id_record_Ref;
    }

    public void setId_record_Ref(String id_record_Ref) {
        this.id_record_Ref = id_record_Ref;
    }

    public String getClass_TableRef() {
        return class_TableRef;
    }

    public void setClass_TableRef(String class_TableRef) {
        this.class_TableRef = class_TableRef;
    }

    public String getRecord_ref_detail() {
        return record_ref_detail;
    }

    public void setRecord_ref_detail(String record_ref_detail) {
        this.record_ref_detail = record_ref_detail;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public long getStart_Date() {
        return start_Date;
    }

    public void setStart_Date(long start_Date) {
        this.start_Date = start_Date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote_b64() {
        return note_b64;
    }

    public void setNote_b64(String note_b64) {
        this.note_b64 = note_b64;
    }

    /** Each user reads only the reminders that user wrote. */
    @Override
    public boolean _isRecordUserDependent() {
        return true;
    }
}
