package DataBaseManager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Easy_JDBC
{
    private Connection cConnection = null;
    
    public Easy_JDBC( String sDriver, String sUrl, String sDataBase, String sUser, String sPassword )
    {
        try
        {
            Class.forName(sDriver);
            cConnection = DriverManager.getConnection(sUrl + sDataBase, sUser, sPassword);
        }
        catch( Exception eException )
        {
            eException.printStackTrace();
        }
    }
    
    public ResultSet executeQuery( String sQuery ) throws SQLException
    {
        return cConnection.createStatement().executeQuery(sQuery);
    }
    
    public int executeUpdate( String sQuery ) throws SQLException
    {
        return cConnection.createStatement().executeUpdate(sQuery);
    }
}
