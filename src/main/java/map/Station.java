/*
 * Describes a station: its name, its solar system, its corporation ID and the names of the
 * services its operation offers. The nested Service class loads two lookup tables from the
 * universe database on first use: service ID to name, and operation ID to service IDs. These
 * tables are static, so every station shares them. The constructor registers the station in its
 * solar system and resolves its service list through these tables, so Universe.UniversdbManager
 * must be open before any station is built.
 */
package map;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

public class Station
{
    protected static class Service
    {
        /**
         * Cache of service ID string to service name, filled from staServices on first lookup.
         */
        private static Hashtable<String, String> htService = new Hashtable<String, String>();
        /**
         * Cache of operation ID string to its service ID strings, filled from staOperationServices
         * on first lookup.
         */
        private static Hashtable<String, Vector<String>> htOperation = new Hashtable<String, Vector<String>>();
        private static boolean initServices = false;
        private static boolean initOperation = false;
        
        public Service()
        {
        }
        
        public static String getServiceName( int iServiceID )
        {
            return getServiceName( Integer.toString(iServiceID) );
        }
        
        public static String getServiceName( String sServiceID )
        {
            String sResult = null;
            
            try
            {
                // The whole staServices table is read only once, and later calls use the cached
                // map. Exceptions are swallowed, so the caller gets null both for an unknown ID
                // and for a failed load; after a failed load the flag stays false and the next
                // call tries again.
                if( !initServices )  // Init service
                {                
                   ResultSet rs = Universe.UniversdbManager.executeQuery("SELECT serviceID, serviceName FROM staServices");
                   
                   while(rs.next())
                   {
                       htService.put( rs.getString("serviceID"), rs.getString("serviceName") );
                   }                 
                   initServices = true;
                }
                
                sResult = htService.get(sServiceID);
           }
           catch( Exception e)
           {

           }
            
            return sResult;
        }
        
        public static Vector<String> getServices(int iOperation)
        {
            Vector<String> vServices = new Vector<String>();
            Vector<String> vServiceIDs = null;
            
            try
            {
                // Rows with the same operation ID append to the same vector, so rows (7,3) and
                // (7,5) give 7 -> [3,5], keeping database order.
                if( !initOperation )    // Init operation
                {
                   ResultSet rs = Universe.UniversdbManager.executeQuery("SELECT operationID,serviceID FROM staOperationServices");
                   
                   while( rs.next() )
                   {
                       String sOperationID = rs.getString("operationID");
                       String sServiceID   = rs.getString("serviceID");
                       
                       Vector<String> vOperationServices = htOperation.get(sOperationID);
                       
                       if( vOperationServices == null ) vOperationServices = new Vector<String>();
                       vOperationServices.add(sServiceID);
                       
                       htOperation.put(sOperationID,vOperationServices);
                   }   
                   initOperation = true;
                }
                
                // For an operation with no rows this lookup is null, the loop below throws, the
                // exception is swallowed, and an empty vector is returned.
                vServiceIDs = htOperation.get(Integer.toString(iOperation));  // Get service ID
                
                for( int i = 0; i < vServiceIDs.size(); i++ )
                {
                    // Each service ID is turned into its name through the cached service table at
                    // the same index; an ID missing from staServices adds a null entry.
                    vServices.add(i, getServiceName(vServiceIDs.get(i)));
                }
            }
            catch( Exception e )
            {
                
            }
            
            return vServices;
        }
    }
    
    String           sStationName = "";    
    SolarSystem      ssSolarSystem = null;
    int              iCorporationID = 0;
    Vector<String>   vService = null;
    
    public Station( String sStationName, SolarSystem ssSolarSystem, int iCorporationID, int iOperation)
    {
        this.sStationName    = sStationName;
        this.ssSolarSystem   = ssSolarSystem;
        // The station adds itself to the system's station list before its services are looked up,
        // so ssSolarSystem must not be null.
        ssSolarSystem.vStation.add(this);
        this.iCorporationID  = iCorporationID;
        this.vService        = Service.getServices(iOperation);
    }
}
