// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.db.model.locktable;

import com.inceptium.util.code.INCodeGeneration;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Gives a new code, shaped by its generator, not yet used in a column of a table. */
public class INLockTableController {
    private final Connection cnn;
    private final INCodeGeneration generation;

    public INLockTableController(Connection cnn, INCodeGeneration generation) {
        this.cnn = cnn;
        this.generation = generation;
    }

    public synchronized String getNewUniqueCodeForTable(Class<?> table, String column) {
        String sql = "select count(*) from `" + table.getSimpleName() + "` where `" + column + "`=?";
        try (PreparedStatement ps = cnn.prepareStatement(sql)) {
            while (true) {
                String code = generation.newCode();
                ps.setString(1, code);
                try (ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    if (rs.getInt(1) == 0) {
                        return code;
                    }
                }
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
