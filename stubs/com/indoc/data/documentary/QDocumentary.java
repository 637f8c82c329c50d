// Stand-in for the framework that no registry serves: written from the program's calls.
package com.indoc.data.documentary;

import com.inceptium.core.classtodb.mysql.INQueryView;

public class QDocumentary extends INQueryView {
    @Override
    public String getPersonalSQLQuery() {
        return "select * from Documentary";
    }
}
