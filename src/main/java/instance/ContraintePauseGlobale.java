package instance;

import solution.Solution;

//cette classe sert pour les contraintes de pause globales sur plusieurs equipes
// Parametres:
// - equipes : correspond aux equipes concernees, peut contenir plusieurs equipes
// - mode : pas besoin ici (NULL)
// - jours : contient une liste de journees sur laquelle/lesquelles la contrainte porte
public class ContraintePauseGlobale extends Contrainte {

    public ContraintePauseGlobale(boolean dure)
    {
        super(dure);
    }
    
    //Verification de la contrainte
    @Override
    public int check(Solution sol) 
    {
        if(!dure) return 0;//les contraintes molles ne sont pas verifiees

        //Calcul du nombre de pauses
        int nb = computeNbPauses(sol);

        // The bound applies to the total over all listed teams, not to each team: two teams with 2
        // breaks each against max 3 give 1 unit of excess.
        if(nb > max)
        {
            System.out.println("ERREUR CHECK : Contrainte dure de pause globale non respectee");

            // equipes and jours must not be empty for these messages to print.
            if(equipes.size() == 1)
                System.out.println("\tL'equipe " + equipes.get(0) + " fait " + nb);
            else
            {
                System.out.print("\tLes equipes ");
                for(int j = 0; j < equipes.size()-1; j++)
                    System.out.print(equipes.get(j) + "; ");
                System.out.println(equipes.get(equipes.size()-1) + " font " + nb);
            }
            System.out.print(" pauses a domicile et a l'exterieur");
            if(jours.size() == 1)
                System.out.println(" sur la journee " + jours.get(0));
            else
            {
                System.out.print(" sur les journees ");
                for(int j = 0; j < jours.size()-1; j++)
                    System.out.print(jours.get(j) + "; ");
                System.out.println(jours.get(jours.size()-1));
            }

            System.out.println("--> D'apres la contrainte de pause globale, il ne devrait pas y avoir plus de " +  max + " pauses");
            return nb - max;
        }

        return 0;
    }

    //Calcul de la penalite associee a la contrainte de pause globale
    @Override
    public int computePenalite(Solution sol) 
    {
        // The cost is (total - max) * penalite, computed whether the constraint is hard or soft.
        int nb = computeNbPauses(sol);

        //Si ok
        if(nb <= max)
        {
            return 0;
        }

        //Si pas ok
        return (nb-max) * penalite;
    }
    
    //somme des pauses a domicile et a l'exterieur de toutes les equipes concernees
    private int computeNbPauses(Solution sol)
    {
        int nb = 0;

        // mode is never read. Each team contributes both home and away breaks, and a team listed
        // twice is counted twice.
        for(int equipe : equipes)
        {
            nb+= sol.nbPausesDomicile(jours, equipe);
            nb+= sol.nbPausesExterieur(jours, equipe);
        }
 
        return nb;
    }

}
