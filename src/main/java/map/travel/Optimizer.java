/*
 * Orders a set of waypoints to minimise the total jump count of a trip that starts at a fixed
 * origin, visits every waypoint once and ends at a fixed destination. The costs come in three
 * arrays: waypoint[a][b] between two waypoints, fromWaypoint[a] from the origin, and waypointTo[a]
 * to the destination. An individual is an order of the indices 0..n-1, and its fitness is the
 * summed cost along that order, with lower being better. computePermutation tries every order,
 * computePseudoGenetic improves random orders by swap mutation until a time limit, and
 * computeGenetic runs rounds of selection and crossover.
 */
package map.travel;

import java.util.Vector;

public class Optimizer
{
    /**
     * Square cost matrix indexed by waypoint number; its length n sets the length of every
     * individual.
     */
    private int[][] waypoint;
    private int[] fromWaypoint;
    private int[] waypointTo;
    
    /**
     * The number of waypoints n, with n-1 kept for the random index draws and the last-position
     * lookup.
     */
    private int nombreCaractere;
    private int nombreCaractereMoinsUn;
    
    /**
     * Population size used by both genetic searches and by the fitness and sort helpers, which
     * assume arrays of exactly this many rows.
     */
    private int nombreIndividu = 500;
    
    public Optimizer( int[][] waypoint, int fromWaypoint[], int[] waypointTo )
    {        
        this.waypoint       = waypoint;
        this.fromWaypoint   = fromWaypoint;
        this.waypointTo     = waypointTo;
        
        nombreCaractere = this.waypoint.length;
        nombreCaractereMoinsUn = nombreCaractere - 1;
    }

    public void setNombreIndividu(int nombreIndividu)
    {
        this.nombreIndividu = nombreIndividu;
    }
    // WARNING - This one will give you the shortest path but this is a recursive method so it's gonna take time on axis higest than 10 !!!!! ---------------------------------
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public int[][] computePermutation()
    {
        // The identity order 0,1,...,n-1 is the starting set of unused indices for the recursion.
        int[] individu = new int[this.waypoint.length];
        for( int i = 0; i < this.waypoint.length; i++ )
        {
            individu[i] = i;
        }
        
        int[][] result = new int[2][];      // primary int[] is the top point, secondary is the fitness --- result[0] = topPoint --- result[1][0] = fitness
        result[0] = new int[this.waypoint.length];
        result[1] = new int[1];
        // Only orders cheaper than this bound are recorded; if none is found, result[0] stays all
        // zeros.
        result[1][0] = 200000;      // Initial upper bound for the fitness
        
        permutation(null, individu, result);  // Explore every permutation and keep the best one
        
        return result;
    }
    
    /**
     * Builds every order recursively: prefix holds the indices chosen so far and individu holds
     * those still free, and each level moves one free index to the end of the prefix. With n
     * waypoints it reaches n! complete orders, e.g. 6 for n = 3.
     */
    private void permutation( int[] prefix, int[] individu, int[][] result)
    {
        int N = individu.length;
        
        if (N == 0) //Si l'on arrive au bout de la permutation on calcule sa fitness
        {
            int nbJump = 0;
            
            // A complete order costs origin-to-first, plus each consecutive pair, plus
            // last-to-destination. E.g. order [2,0,1] costs fromWaypoint[2] + waypoint[2][0] +
            // waypoint[0][1] + waypointTo[1].
            nbJump = this.fromWaypoint[prefix[0]];
            
            for( int i = 1; i < this.waypoint.length; i++ ) // Compute of the fitness
            {
                nbJump += this.waypoint[prefix[i-1]][prefix[i]];
            }
            nbJump += this.waypointTo[prefix[prefix.length-1]];
            
            if( nbJump < result[1][0] )
            {
                result[1][0] = nbJump; // Fitness
                // The prefix is cloned because the caller reuses the same array and overwrites it
                // on its next iteration.
                result[0] = prefix.clone();  // Primary table
            }
        }
        else  //Sinon on calcule le reste de la permutation
        {
            int[]nouveauPrefix = null;
            int[]nouvelIndividu = null;
           
            // The first call has no prefix, so the new prefix has a single slot.
            if( prefix == null )
            {
                nouveauPrefix = new int[1];
            }
            else
            {
                nouveauPrefix = new int[prefix.length+1];
            }
            // Both arrays are allocated once per call and refilled on each iteration below. Deeper
            // calls only read them, and the leaf copies what it keeps, so reuse is sound.
            nouvelIndividu = new int[individu.length-1];
           
            for (int i = 0; i < nouveauPrefix.length-1; ++i) //on recopie le préfixe dans le nouveau préfixe
            {
                nouveauPrefix[i] = prefix[i]; 
            }
           
            for (int i = 0; i < N; ++i) //Introduction des nouvelles lettres et calcul de la permutation avec un nouveau préfixe et un mot diminué de la lettre introduite
            {
                // Puts candidate i in the last prefix slot, then copies every other free index, in
                // order, into the shorter array.
                nouveauPrefix[nouveauPrefix.length-1] = individu[i];
               
                for (int k = 0, j = 0; j < individu.length; ++j) //création d'un nouveau mot à partir de l'ancien et de la lettre introduite
                {
                    if (j != i)
                    {
                        nouvelIndividu[k++] = individu[j];
                    }
                }
                permutation(nouveauPrefix,nouvelIndividu,result);  //appel récursif de la méthode afin de calculer la permutation pour le nouveau préfixe et le nouveau mot
            }
        }
    }
    
    // WARNING - This one runs for computingTime ms, or 1000 ms per waypoint if computing time is set to -1 ---------------------------------
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public int[][] computePseudoGenetic(long computingTime)
    {
        // This doubles the field itself, so each call made with more than 15 waypoints grows the
        // population further.
        if( this.nombreCaractere > 15 ) this.nombreIndividu *= 2;
        
        long timeToStop = computingTime;
        // A value of -1 means 1000 ms per waypoint, e.g. 12 waypoints run for 12000 ms.
        if( computingTime == -1 ) timeToStop = 1000*this.nombreCaractere;
        
        // population holds the current orders. populationEnCours receives one mutated copy of each
        // per round. facteurAdaptation tracks the cost of each current order.
        int[][] population = creerPopulation(this.nombreIndividu);
        int[][] populationEnCours = new int[this.nombreIndividu][this.waypoint.length];
        int[] facteurAdaptation = calculerFacteurAdaptation(population, this.waypoint,this.fromWaypoint, this.waypointTo);
        long statingTime = System.currentTimeMillis();
        
        long endingTime = statingTime;
        // Each round mutates every individual once and keeps the mutant only if it is strictly
        // cheaper, so no slot's cost ever rises. Time is checked only between rounds, so the run
        // can pass the limit by up to one round.
        while( timeToStop > endingTime - statingTime )
        {
            for( int i = 0; i < this.nombreIndividu; i++ )
            {
                populationEnCours[i] = muterIndividu(population[i]);
            }
            
            int[] facteurAdaptationEnCours = calculerFacteurAdaptation(populationEnCours, this.waypoint,this.fromWaypoint, this.waypointTo);
            
            for( int i = 0; i < this.nombreIndividu; i++ )
            {
                if( facteurAdaptation[i] > facteurAdaptationEnCours[i] )
                {
                    population[i] = populationEnCours[i];
                    facteurAdaptation[i] = facteurAdaptationEnCours[i];
                }
            }
            endingTime = System.currentTimeMillis();
        }
        
        // Sorting (cost, index) pairs puts the cheapest first; its index picks the winning order
        // from population.
        int[][] facteurTrie = tri(facteurAdaptation);
        
        int[][] resultat = new int[2][]; // primary int[] is the top point, secondary is the fitness --- result[0] = topPoint --- result[1][0] = fitness
        resultat[0] = population[facteurTrie[0][1]];
        resultat[1] = new int[1];
        resultat[1][0] = facteurTrie[0][0];
        
        return resultat;
    }
    
    // WARNING - This one loops forever and never returns a result ---------------------------------
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void computeGenetic(int[][] waypoint, int[] fromWaypoint, int[] waypointTo)
    {

        // Costs come from the arguments, not from the constructor's arrays, but the constructor's
        // n still sets the individual length.
        int[][] population = creerPopulation(this.nombreIndividu);
        int[] facteurAdaptation = calculerFacteurAdaptation(population, waypoint,fromWaypoint, waypointTo);
            
        int j = 0;
        while( true )
        {
            // Each generation sorts by cost, picks half the population by index, and copies those
            // orders so that later changes do not touch population.
            int[] populationselectionnee = selection(tri(facteurAdaptation));
            int[][] populationRetenue = new int[populationselectionnee.length][waypoint.length];

            for( int i = 0; i < populationselectionnee.length; i++ )
            {
                populationRetenue[i]= population[populationselectionnee[i]].clone();
            }

            // Picked orders are paired two by two. Each pair is crossed with probability 0.7, and
            // each child is then mutated with probability 0.01; pairs that are not crossed pass on
            // unchanged.
            for( int i = 0; i < populationRetenue.length; i=i+2 ) 
            {
                double rdm = Math.random();
                if( rdm < 0.7 )
                {
                    int[][] nouveauCouple = croisementIndividus(populationRetenue[i], populationRetenue[i+1]);
                    rdm = Math.random();
                    if( rdm < 0.01 )
                    {
                        populationRetenue[i] = muterIndividu(nouveauCouple[0]);
                    }
                    else
                    {
                        populationRetenue[i] = nouveauCouple[0];
                    }

                    rdm = Math.random();
                    if( rdm < 0.01 )
                    {
                        populationRetenue[i+1] = muterIndividu(nouveauCouple[1]);
                    }
                    else
                    {
                        populationRetenue[i+1] = nouveauCouple[1];
                    }
                }
            }
            // The other half of the next generation is fresh random orders: the retained k fill
            // slots 0..k-1, and new ones fill slots k..2k-1.
            int[][] nouveauxIndividus = creerPopulation(this.nombreIndividu/2);
            for( int i = 0; i <populationRetenue.length; i++ )
            {
                population[i] = populationRetenue[i];
                population[i+populationRetenue.length] = nouveauxIndividus[i];
            }
            
            facteurAdaptation = calculerFacteurAdaptation(population, waypoint,fromWaypoint, waypointTo);
            j++;
        }
    }
    
    // -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    
    private int[][] creerPopulation( int nbIndividu )
    {
        // Builds random orders by drawing, for each position, one of the indices still unused and
        // removing it. E.g. with n = 3, position 0 draws from [0,1,2], position 1 from the two
        // left, and position 2 takes the last one.
        int[][] population   = new int[nbIndividu][this.nombreCaractere];
        Vector<Integer> populationStd = new Vector<Integer>();
        for( int i = 0; i < this.nombreCaractere; i++ )    // init list of caractere
        {
            populationStd.add(i);
        }
        Vector<Integer> populationStdClone = null;
        int numCaracterChoisi = 0;

        for( int i = 0; i < nbIndividu; i++)   // Generation init population
        {
            populationStdClone = (Vector<Integer>)populationStd.clone();

            for( int j = 0; j < this.nombreCaractere; j++)
            {
                // Math.round of random*(n-1-j) gives an index from 0 to n-1-j, which always lies
                // within the n-j entries still in the list.
                numCaracterChoisi = (int)Math.round(Math.random()*(this.nombreCaractereMoinsUn-j));
                population[i][j] = populationStdClone.get(numCaracterChoisi);
                populationStdClone.remove(numCaracterChoisi);
            }
        }
        return population;
    }

    private int[] calculerFacteurAdaptation(int[][] population, int[][] waypoint,int[] fromWaypoint, int[] waypointTo)
    {
        // Uses the same cost sum as the exhaustive search, one value per individual; it reads only
        // the first nombreIndividu rows of population.
        int[] facteurAdaptation = new int[this.nombreIndividu];
        for( int i = 0; i < this.nombreIndividu; i++)   // calcul du facteur d'adaptation de chaque individu
        {
            facteurAdaptation[i] = fromWaypoint[population[i][0]];
            
            for( int j = 1; j < this.nombreCaractere; j++ ) 
            {
                facteurAdaptation[i] += waypoint[population[i][j-1]][population[i][j]]; 
            }
            
            facteurAdaptation[i] += waypointTo[population[i][this.nombreCaractereMoinsUn]];
        }
        return facteurAdaptation;
    }

    private int[] muterIndividu(int[] individu)
    {
        // Works on a copy so the parent stays intact, then swaps two random positions; when both
        // draws hit the same position the copy equals the parent.
        int[] individuMute = individu.clone();
        int numCaractereMute1 = (int)Math.round(Math.random()*this.nombreCaractereMoinsUn);
        int numCaractereMute2 = (int)Math.round(Math.random()*this.nombreCaractereMoinsUn);
        int caractereMute = individuMute[numCaractereMute1];
        individuMute[numCaractereMute1] = individuMute[numCaractereMute2];
        individuMute[numCaractereMute2] = caractereMute;
        return individuMute;
    }

    /**
     * Picks two distinct positions and swaps the parents' values at each, which needs at least two
     * waypoints for the draw loop to end. The parents are changed in place, and the children are
     * copies of them.
     */
    private int[][] croisementIndividus(int[] individu1, int[] individu2)
    {
        int[][] nouveauCouple = new int[2][this.nombreCaractere];
        int numCaractereMute1 = (int)Math.round(Math.random()*this.nombreCaractereMoinsUn);
        int numCaractereMute2 = numCaractereMute1;
        while( numCaractereMute1 == numCaractereMute2 )
        {
            numCaractereMute2 = (int)Math.round(Math.random()*this.nombreCaractereMoinsUn);
        }
        int caractereCroise = individu1[numCaractereMute1];

        individu1[numCaractereMute1] = individu2[numCaractereMute1];
        individu2[numCaractereMute1] = caractereCroise; 

        caractereCroise = individu1[numCaractereMute2];

        individu1[numCaractereMute2] = individu2[numCaractereMute2];
        individu2[numCaractereMute2] = caractereCroise; 

        nouveauCouple[0] = individu1.clone();
        nouveauCouple[1] = individu2.clone();

        return nouveauCouple;
    }

    /**
     * Returns (cost, original index) rows in ascending cost. It walks forward, and when a row is
     * cheaper than the one before it, moves that row back step by step until it is in place, then
     * resumes after the saved position. E.g. costs [5,3,4] give rows (3,1), (4,2), (5,0).
     */
    private int[][] tri(int[] facteurAdaptation)
    {
        int[][] tableauTrie = new int[this.nombreIndividu][2];
        for( int i = 0; i < this.nombreIndividu; i++ )
        {
            tableauTrie[i][0] = facteurAdaptation[i];
            tableauTrie[i][1] = i;
        }

        int i = 0;
        int position = 1;
        int[] enegistrement = new int[2];

        for( int j = 1; j < this.nombreIndividu; j++ )
        {
            if( tableauTrie[j][0] < tableauTrie[i][0] )
            {
                enegistrement = tableauTrie[j].clone();
                tableauTrie[j] = tableauTrie[i].clone();
                tableauTrie[i] = enegistrement;
                position = i;
                i--;
                j--;

                if( i != -1 )
                {
                    do
                    {
                        if( tableauTrie[j][0] < tableauTrie[i][0] )
                        {
                            enegistrement = tableauTrie[j].clone();
                            tableauTrie[j] = tableauTrie[i].clone();
                            tableauTrie[i] = enegistrement;
                            i--;
                            j--;
                        }
                        else
                        {
                            break;
                        }
                    }
                    while( i != -1 );
                }
                i = position;
                j = i + 1;
            }
            i++;
        }
        return tableauTrie;
    }

    private int[] selection(int[][] facteurAdaptationAssocie)
    {
        // Walks the sorted rows from the cheapest and keeps each one when round(random*N) is below
        // N-1. That has probability (N-1.5)/N, about 0.997 for N = 500, so the picks are mostly
        // the cheapest half, in order.
        int noteMaxAdaptation = facteurAdaptationAssocie.length;
        int[] populationSelectionnee = new int[facteurAdaptationAssocie.length/2];
        int i = 0;
        int j = 0;
        while( i < populationSelectionnee.length )
        {
            int note = (int)Math.round(Math.random()*noteMaxAdaptation);
            if( noteMaxAdaptation-1 > note )
            {
                populationSelectionnee[i] = facteurAdaptationAssocie[j][1];
                i++;
            }
            j++;
        }
        return populationSelectionnee;
    }    
}
