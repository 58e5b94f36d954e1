/*
 * Opens one JDBC connection in the constructor and runs SQL text on it, with a new statement for
 * each call: an update's statement is closed before it returns, while a query's stays open with
 * its result set.
 */
package DataBaseManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Easy_JDBC
{
    private Connection cConnection = null;
    
    public Easy_JDBC( String sDriver, String sUrl, String sDataBase, String sUser, String sPassword )
    {
        try
        {
            Class.forName(sDriver);
            // sUrl and sDataBase are joined with no separator, as in jdbc:hsqldb:mem: followed by
            // UniverseDB.
            cConnection = DriverManager.getConnection(sUrl + sDataBase, sUser, sPassword);
        }
        catch( Exception eException )
        {
            throw new IllegalStateException("Impossible d'ouvrir la base " + sDataBase, eException);
        }
    }
    
    // The caller closes the statement, rs.getStatement(), once the result set is read
    public ResultSet executeQuery( String sQuery ) throws SQLException
    {
        Statement stStatement = cConnection.createStatement();
        try
        {
            return stStatement.executeQuery(sQuery);
        }
        catch( SQLException eException )
        {
            // The statement is closed only on failure, because closing it on success would also
            // close the result set being returned.
            stStatement.close();
            throw eException;
        }
    }
    
    public int executeUpdate( String sQuery ) throws SQLException
    {
        try( Statement stStatement = cConnection.createStatement() )
        {
            return stStatement.executeUpdate(sQuery);
        }
    }
}
