/*
 * Loads the map from an HSQLDB file database in the working directory into memory. It reads
 * regions, solar systems, jump links and stations in that order, because each step looks up
 * objects built by the one before. Loaded objects are kept in two tables keyed by decimal ID
 * strings. The connection is held in a static field that Station's service lookups also use. Name
 * lookups and prefix searches query the database instead of the in-memory tables.
 */
package map;

import DataBaseManager.Easy_JDBC;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Universe
{
    public  Hashtable<String, SolarSystem> solarSystems = new Hashtable<String, SolarSystem>();
    public  Hashtable<String, Region> regions = new Hashtable<String, Region>();
    /**
     * Shared by every Universe and by Station.Service; building a new Universe replaces it.
     */
    public static Easy_JDBC UniversdbManager = null;
    
    
    public Universe()
    {        
        // This must be assigned before createUniverse runs, because every step of the load queries
        // through it.
        UniversdbManager = new Easy_JDBC("org.hsqldb.jdbcDriver","jdbc:hsqldb:file:"+System.getProperty("user.dir")+"/UniverseDB/","UniverseDB", "sa", "");   // Open the universe database
        createUniverse();
    }
    
    private void createUniverse()    
    {
        ResultSet rs = null;
        try
        {
            // GET MapRegions ---------------------------
            rs = UniversdbManager.executeQuery("SELECT * FROM mapRegions");        
            
            String  sRegionName = "";
            int     iRegionID = 0;
            while(rs.next())
            {
                sRegionName = rs.getString("regionName");
                iRegionID   = rs.getInt("regionID");
                // Regions are keyed by the decimal text of their ID, the same form used when solar
                // systems look them up below.
                regions.put(Integer.toString(iRegionID),new Region(sRegionName,iRegionID));
            }
        }
        catch( Exception eException )
        {
            eException.printStackTrace();
        }
        
        
        try
        {
            // GET MapSolarSystems -----------------------
            rs = UniversdbManager.executeQuery("select * FROM mapSolarSystems");
    
            int     iSolarSytemID = 0;
            int     iConstellationID = 0;
            int     iRegionID = 0;
            float     fSecurityStatus = 0f;
            float     fx = 0f, fy=0f, fz=0f;
    
            String  sSolarSystemName = "";
            String  sSolarSystemID = "";
            Region  rRegion = null;
            
            SolarSystem currentSolarSystem = null;
            while(rs.next())    // Creation of Bases and references
            {
                iSolarSytemID   = rs.getInt("solarSystemID");
                iConstellationID   = rs.getInt("constellationID");
                iRegionID   = rs.getInt("regionID");
                fSecurityStatus  = rs.getFloat("security");
                sSolarSystemName  = rs.getString("solarSystemName");
                
                currentSolarSystem = new SolarSystem(sSolarSystemName, iSolarSytemID,iConstellationID,iRegionID,fSecurityStatus,fx,fy,fz);
                // A system whose region ID is not in regions keeps a null region and joins no
                // region table, but it is still stored in solarSystems.
                rRegion = regions.get(Integer.toString(iRegionID));
                currentSolarSystem.region = rRegion;
                // The ID is read again as a string, so keys match the ones that jump and station
                // rows use when they look systems up.
                sSolarSystemID = rs.getString("solarSystemID");
                if( rRegion != null ) rRegion.regionSolarSystem.put(sSolarSystemID,currentSolarSystem);
                
                solarSystems.put(sSolarSystemID,currentSolarSystem);
            }
    
            // GET SolarSystemGraph -----------------------
            rs = UniversdbManager.executeQuery("SELECT * FROM mapSolarSystemJumps");
        }
        catch( Exception eException )
        {
            eException.printStackTrace();
        }        

        // Reads the jump result set opened at the end of the block above, so it depends on that
        // block succeeding. Each row adds a directed link from the source system to the target,
        // keyed by target ID. If either ID is unknown, the row ends in a caught exception, because
        // dad is null or Hashtable rejects a null value, and it adds no link.
        try
        {
            SolarSystem dad = null;
            SolarSystem fils = null;
            while(rs.next())
            {
                try{dad = solarSystems.get(rs.getString("fromSolarSystemID"));}catch(Exception eException){eException.getMessage();}
                try{fils = solarSystems.get(rs.getString("toSolarSystemID"));}catch(Exception eException){eException.getMessage();}
                try{dad.neighbor.put(rs.getString("toSolarSystemID"),fils);}catch(Exception eException){eException.getMessage();}
            }
        }
        catch(SQLException eException)
        {
            eException.getMessage();
        }
        

        try
        {
            // GET Station -----------------------------
            rs = UniversdbManager.executeQuery("SELECT stationName, solarSystemID, corporationID, operationID FROM staStations");
            while(rs.next())
            {       
                SolarSystem ssSolarSystem = solarSystems.get(rs.getString("solarSystemID"));
                // Stations whose solar system is unknown are dropped. The constructor links each
                // new station into its system's vector, so no other reference is kept here.
                if( ssSolarSystem != null ) new Station(rs.getString("stationName"),ssSolarSystem,rs.getInt("corporationID"),rs.getInt("operationID"));
            }
        }
        catch(Exception eException)
        {
            eException.printStackTrace();
        }
    } 
    
    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeQuotes(String sValue)
    {
        return sValue == null ? null : sValue.replace("'", "''");
    }
    
    /**
     * Returns 0 when no system has exactly that name. The statement is closed after at most one
     * row is read, which releases its result set.
     */
    public int getSolarSystemID(String sSolarSystemName) throws Exception
    {
        int iSolarSystemID = 0;
        ResultSet rs = UniversdbManager.executeQuery("SELECT solarSystemID FROM mapSolarSystems WHERE solarSystemName = '"+escapeQuotes(sSolarSystemName)+"'");
        if( rs.next() )
        {            
            iSolarSystemID = rs.getInt("solarSystemID");
        }
        rs.getStatement().close();
        return iSolarSystemID;
    }    
    
    public Vector<String> getListSolarSystemName( String sSolarSystemName)
    {
        Vector<String> sListSolarSystem = new Vector<String>();
            
        try
        {
            // The query runs between the two IGNORECASE statements, and the setting is turned back
            // off before any rows are read.
            UniversdbManager.executeUpdate("SET IGNORECASE true");
            // Matches names that start with the given text, in name order; quotes are doubled
            // first so an apostrophe in the input stays inside the literal.
            ResultSet rs = UniversdbManager.executeQuery("SELECT solarSystemName FROM mapSolarSystems WHERE solarSystemName LIKE '"+escapeQuotes(sSolarSystemName)+"%' ORDER BY solarSystemName");
            UniversdbManager.executeUpdate("SET IGNORECASE false");
            while( rs.next() )
            {
                sListSolarSystem.add(rs.getString("solarSystemName"));
            }
            rs.getStatement().close();
        }
        catch( Exception eException )
        {
            eException.getMessage();
        }
        
        // On any failure the exception is swallowed and the names gathered so far are returned.
        return sListSolarSystem;
    }
    
    public SolarSystem getSolarSystem( String sSolarSystem ) throws Exception
    {
        // Resolves the name to an ID in the database, then fetches the loaded object. An unknown
        // name gives ID 0, so the result is null unless a system with ID 0 was loaded.
        return solarSystems.get(Integer.toString(getSolarSystemID(sSolarSystem)));
    }
    
    /**
     * Only reopens the connection; unlike the constructor, it does not reload regions, systems or
     * stations.
     */
    public void createUniverseDB()
    {
        UniversdbManager = new Easy_JDBC("org.hsqldb.jdbcDriver","jdbc:hsqldb:file:"+System.getProperty("user.dir")+"/UniverseDB/","UniverseDB", "sa", "");   // Open the universe database
    }
}
