// Stand-in for the framework that no registry serves: written from the program's calls.
package com.innote.data;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

public class Inc_Note extends INBaseRecord {
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_Inc_Note = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_record_Ref = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String class_TableRef = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String description_record_Ref = "";
    @INAnnClass(save = "1", type = 3, json_Include = "1")
    private long note_Date = 0;
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String title = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String type_Registration = "";
    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String note_b64 = "";

    public String getId_Inc_Note() {
        return id_Inc_Note;
    }

    public void setId_Inc_Note(String id_Inc_Note) {
        this.id_Inc_Note = id_Inc_Note;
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

    public String getDescription_record_Ref() {
        return description_record_Ref;
    }

    public void setDescription_record_Ref(String description_record_Ref) {
        this.description_record_Ref = description_record_Ref;
    }

    public long getNote_Date() {
        return note_Date;
    }

    public void setNote_Date(long note_Date) {
        this.note_Date = note_Date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_Registration() {
        return type_Registration;
    }

    public void setType_Registration(String type_Registration) {
        this.type_Registration = type_Registration;
    }

    public String getNote_b64() {
        return note_b64;
    }

    public void setNote_b64(String note_b64) {
        this.note_b64 = note_b64;
    }
}
