/*
 * Counts how many of the listed rencontres the solution schedules on the listed days, through
 * Solution.nbRencontres, and compares that count with the inclusive range min to max. check only
 * reacts for hard constraints: it prints a diagnostic and returns how far the count falls outside
 * the range. computePenalite works for hard and soft constraints alike and multiplies the same
 * deviation by penalite. Bounds left at the Contrainte defaults (min 0, max Integer.MAX_VALUE)
 * never trigger.
 */
package instance;

import solution.Solution;

//Classe ContrainteRencontres
//Cette classe permet de gerer les contraintes de rencontres
// Parametres : 
// - rencontres : correspond aux rencontres de la contrainte, une ou plusieurs rencontres
// - min, max : bornes du nombre de rencontres selectionnees
// - jours :  contient une liste de journees sur laquelle/lesquelles la contrainte porte
public class ContrainteRencontres extends Contrainte {

	public ContrainteRencontres(boolean dure)
	{
		super(dure);
	}
	
        //Verification d'une contrainte de rencontres
        @Override
	public int check(Solution sol) 
	{
		// Soft constraints never count as violations here; their cost only appears through
		// computePenalite.
		if(!dure) return 0;

		int nb = computeNbRencontres(sol);

		// The lower bound is tested first and returns at once, so at most one bound is reported
		// per call; for example min 2 with nb 0 returns 2.
		if(nb < min)
		{
			System.out.println("ERREUR CHECK : Contrainte dure de rencontres non respectee");
                        // The day list and the rencontres list are printed without a final
                        // separator, with a singular wording when the list holds one element.
                        if(jours.size() == 1)
                            System.out.print("Sur la journee " + jours.get(0));
                        else
                        {
                            System.out.print("Sur les journees ");
                            for(int j = 0; j < jours.size()-1; j++)
                                System.out.print(jours.get(j) + "; ");
                            System.out.print(jours.get(jours.size()-1));
                        }
                        
                        if(rencontres.size() == 1)
                            System.out.println(" la rencontre " + rencontres.get(0)  + " a ete selectionnee " + nb + " fois");
                        else
                        {
                            System.out.print(" les rencontres ");
                            for(int j = 0; j < rencontres.size()-1; j++)
                                System.out.print(rencontres.get(j) + "; ");
                            System.out.println(rencontres.get(rencontres.size()-1) + " ont ete selectionnees " + nb + " fois");
                        }
                        
                        System.out.println("--> D'apres la contrainte de rencontres, il devrait y avoir au moins " +  min + " rencontres selectionnees");
		
                        return min - nb;
	    }
	    
            // Upper-bound case: for example max 1 with nb 3 returns 2, the number of selections in
            // excess.
            if(nb > max)
            {
			System.out.println("ERREUR CHECK : Contrainte dure de rencontres non respectee");
                        if(jours.size() == 1)
                            System.out.print("Sur la journee " + jours.get(0));
                        else
                        {
                            System.out.print("Sur les journees ");
                            for(int j = 0; j < jours.size()-1; j++)
                                System.out.print(jours.get(j) + "; ");
                            System.out.print(jours.get(jours.size()-1));
                        }
                        
                        if(rencontres.size() == 1)
                            System.out.println(" la rencontre " + rencontres.get(0)  + " a ete selectionnee " + nb + " fois");
                        else
                        {
                            System.out.print(" les rencontres ");
                            for(int j = 0; j < rencontres.size()-1; j++)
                                System.out.print(rencontres.get(j) + "; ");
                            System.out.println(rencontres.get(rencontres.size()-1) + " ont ete selectionnees " + nb + " fois");
                        }
                        
                        System.out.println("--> D'apres la contrainte de rencontres, il devrait y avoir au plus " +  max + " rencontres selectionnees");
		
                        return nb - max;
	     }
		
	     return 0;
	}
	
        //Calcul de la penalite associee a la contrainte de rencontres
    	@Override
	public int computePenalite(Solution sol) 
	{
		// Same deviation as check, scaled by penalite: nb 3, max 1, penalite 5 gives 10; nb 0, min
		// 2, penalite 5 gives 10.
		int nb = computeNbRencontres(sol);
		
		//Si pas ok : > max ou < min
		if(nb > max)
			return (nb - max) * penalite;
		
		if(nb < min)
			return (min - nb) * penalite;
		
		//si ok
		return 0;
	}
	
        //Calcul du nombre de rencontres
	private int computeNbRencontres(Solution sol)
	{
            // check and computePenalite each call this separately, so the solution is counted
            // again on every call.
            return sol.nbRencontres(jours, rencontres);
	}
	
}
