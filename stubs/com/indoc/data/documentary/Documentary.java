// Stand-in for the framework that no registry serves: written from the program's calls.
package com.indoc.data.documentary;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

public class Documentary extends INBaseRecord {
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_Documentary = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_record_Ref = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String class_TableRef = "";
    @INAnnClass(save = "1", type = 3, json_Include = "1")
    private long documentary_Date = 0;
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String title = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String type_Registration = "";
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String fileName = "";
    @INAnnClass(save = "1", type = 6, json_Include = "1")
    private String file_b64 = "";

    public String getId_Documentary() {
        return id_Documentary;
    }

    public void setId_Documentary(String id_Documentary) {
        this.id_Documentary = id_Documentary;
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

    public long getDocumentary_Date() {
        return documentary_Date;
    }

    public void setDocumentary_Date(long documentary_Date) {
        this.documentary_Date = documentary_Date;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFile_b64() {
        return file_b64;
    }

    public void setFile_b64(String file_b64) {
        this.file_b64 = file_b64;
    }
}
