/*
 * Stores a record that forms a tree through id_Father, which holds the parent's id_InputeUnit.
 * Before each update, beforeRecordUpdate walks up the ancestors with one query per level to
 * rebuild two cached paths: ids joined by "-" and descriptions joined by "/". Both walks use the
 * record's own SQL connection, so it must be set before an update. A web-exposed method inserts a
 * new child under a given parent and returns it as JSON.
 */
package com.zendelio.data.inpute;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;
import com.inceptium.db.model.INBaseRecord;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InputeUnit extends INBaseRecord {

    public InputeUnit( ) {
    }
    @INAnnClass(save = "1", type = 2, json_Include = "1")
    private String id_InputeUnit = "";
    @INAnnClass(save = "1", type = 2, size = 500, json_Include = "1")
    private String description = "";
    /**
     * Parent link to another row's id_InputeUnit; empty means the record has no parent.
     */
    @INAnnClass(save = "1", type = 2, size = 254, json_Include = "1", createIndex = true)
    private String id_Father = "";
    @INAnnClass(save = "1", type = 2, size = 10000, json_Include = "1", createIndex = true)
    private String categoryFullPathCode = "";
    @INAnnClass(save = "1", type = 2, size = 10000, json_Include = "1", createIndex = true)
    private String categoryFullPathDescription = "";

    public String getId_InputeUnit() {
        return id_InputeUnit;
    }

    public void setId_InputeUnit(String id_InputeUnit) {
        this.id_InputeUnit = id_InputeUnit;
    }

    public String getDescription() {
        return description;
    }

    public void setId_Father(String id_Father) {
        this.id_Father = id_Father;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryFullPathCode() {
        return categoryFullPathCode;
    }

    public void setCategoryFullPathCode(String categoryFullPathCode) {
        this.categoryFullPathCode = categoryFullPathCode;
    }

    @Override
    public void beforeRecordUpdate() {
        // The paths are computed while id_Father still holds its raw value, so a value starting
        // with "@" is used for the parent lookup and only then blanked.
        this.setCategoryFullPathCode(this._getPath(this.getSql_connection()));
        this.setCategoryFullPathDescription(this._getPathDes(this.getSql_connection()));
        if (this.id_Father.startsWith("@")) {
            this.id_Father = "";
        }
    }

    public String getId_Father() {
        return id_Father;
    }

    /**
     * Returns the ancestor ids joined by "-", ending with this id. If no row matches id_Father,
     * the path is just this id; if the record is its own father, the path is empty. Example: unit
     * 7 with father 3, where 3's own parent lookup finds no row, gives "3" for the parent and then
     * "3-7".
     */
    public String _getPath(Connection cnn) {
        String paCode = "";

        try (PreparedStatement st = cnn.prepareStatement("Select * from InputeUnit where id_InputeUnit=?")) {
            if (!this.getId_InputeUnit().equals(this.getId_Father())) {
                st.setString(1, this.getId_Father());
                ResultSet rs = st.executeQuery();
                if (rs.next()) {
                    // Only id and father are loaded for the parent, since those are all this
                    // recursion reads.
                    InputeUnit ipu = new InputeUnit();
                    ipu.setId_InputeUnit(rs.getString("id_InputeUnit"));
                    ipu.setId_Father(rs.getString("Id_Father"));
                    paCode = ipu._getPath(cnn) + "-" + this.getId_InputeUnit();
                } else {
                    paCode = String.valueOf(this.getId_InputeUnit());
                }
                rs.close();
                st.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(InputeUnit.class.getName()).log(Level.SEVERE, null, ex);
        }
        return paCode;
    }

    /**
     * Same walk as _getPath but over descriptions joined by "/"; each parent's description is read
     * from its row, while this record's comes from the field. Example: "Sede" under a root
     * "Azienda" whose parent lookup finds no row gives "Azienda/Sede".
     */
    public String _getPathDes(Connection cnn) {
        String paDes = "";

        try (PreparedStatement st = cnn.prepareStatement("Select * from InputeUnit where id_InputeUnit=?")) {
            if (!this.getId_InputeUnit().equals(this.getId_Father())) {
                st.setString(1, this.getId_Father());
                ResultSet rs = st.executeQuery();
                if (rs.next()) {
                    InputeUnit ipu = new InputeUnit();
                    ipu.setId_InputeUnit(rs.getString("id_InputeUnit"));
                    ipu.setId_Father(rs.getString("Id_Father"));
                    ipu.setDescription(rs.getString("description"));
                    paDes = ipu._getPathDes(cnn) + "/" + this.getDescription();
                } else {
                    paDes = this.getDescription();
                }
                rs.close();
                st.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(InputeUnit.class.getName()).log(Level.SEVERE, null, ex);
        }
        return paDes;
    }

    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

    @Override
    public boolean _isPartOfCompanySpace() {
        return true;
    }

    public String getCategoryFullPathDescription() {
        return categoryFullPathDescription;
    }

    public void setCategoryFullPathDescription(String categoryFullPathDescription) {
        this.categoryFullPathDescription = categoryFullPathDescription;
    }

    @INAnnClass(exposeOnWeb = true)
    public String _getNewSubInputeUnit(INHttpRequestParams param, INWebSession session) throws UnsupportedEncodingException {
        String str_id_InputeUnit = param.getNoNullParamValue("id_InputeUnit");
        InputeUnit ipu = new InputeUnit();
        ipu.setId_Father(str_id_InputeUnit.replaceAll("'", ""));
        ipu.setWeb_Session(session);
        ipu.setSql_connection(session.getCnn_sql());
        SQL_EXECUTE_STATUS status = ipu.addToDB();
        if (status != SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS) {
            return status.toString();
        }
        ipu.setId_InputeUnit(ipu._getLastInsertIDInConnection());
        return ipu.toJsonString();
    }

}
