// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.core.exportdata.xlsx;

import com.inceptium.core.websession.INWebSession;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** Writes the rows of a result into an .xlsx sheet, with a header row of column names. */
public class INExcelExport {
    private final File file;
    private final String sheetName;

    public INExcelExport(File file, String sheetName) {
        this.file = file;
        this.sheetName = sheetName;
    }

    public void saveRecordsToFile(ResultSet rs, INWebSession session) throws SQLException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (XSSFWorkbook book = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet(sheetName);
            ResultSetMetaData meta = rs.getMetaData();
            Row header = sheet.createRow(0);
            for (int c = 1; c <= meta.getColumnCount(); c++) {
                header.createCell(c - 1).setCellValue(meta.getColumnLabel(c));
            }
            for (int r = 1; rs.next(); r++) {
                Row row = sheet.createRow(r);
                for (int c = 1; c <= meta.getColumnCount(); c++) {
                    Object v = rs.getObject(c);
                    if (v instanceof Number) {
                        row.createCell(c - 1).setCellValue(((Number) v).doubleValue());
                    } else {
                        row.createCell(c - 1).setCellValue(v == null ? "" : v.toString());
                    }
                }
            }
            book.write(out);
        } catch (IOException ex) {
            throw new SQLException(ex);
        }
    }
}
