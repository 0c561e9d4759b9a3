package instance;

import solution.Solution;

//Classe ContraintePauseEquipe
//Cette classe test les contraintes de pauses pour une equipe
// Parametres: 
// - idEquipe : correspond a l'equipe concernee
// - mode :  domicile | exterieur | deux
// - max : nombre max de pauses autorisees a domicile | exterieur | les deux
// - jours : contient une liste de journees sur laquelle/lesquelles la contrainte porte
public class ContraintePauseEquipe extends Contrainte {

    public ContraintePauseEquipe(boolean dure)
    {
        super(dure);
    }
    
    //Verification des pauses pour une equipe
    @Override
    public int check(Solution sol) 
    {
        // The returned value is the number of breaks over max, not a flag.
        if(!dure) return 0;//contrainte molle

        int nb = computeNbPauses(sol);

        if(nb > max)
        {
            System.out.println("ERREUR CHECK : Contrainte dure de pause par equipe non respectee");
            System.out.print("\tL'equipe " + idEquipe + " fait " + nb + " pauses a ");
            // mode must be set, because a switch on a null enum throws NullPointerException.
            switch (mode)
            {
                case DOMICILE:
                    System.out.print("domicile");
                    break;
                case EXTERIEUR:
                    System.out.print("l'exterieur");
                    break;
                case DEUX:
                    System.out.println("domicile et a l'exterieur");

            }
            // jours must not be empty, otherwise printing its last element throws
            // IndexOutOfBoundsException.
            if(jours.size() == 1)
                System.out.println(" sur la journee " + jours.get(0));
            else
            {
                System.out.print(" sur les journees ");
                for(int j = 0; j < jours.size()-1; j++)
                    System.out.print(jours.get(j) + "; ");
                System.out.println(jours.get(jours.size()-1));
            }

            System.out.println("--> D'apres la contrainte de pause par equipe, il ne devrait pas y avoir plus de " +  max + " pauses");
            return nb - max;

        }
        return 0;
    }

    //Calcul de la penalite associee a la contrainte de pause par equipe
    @Override
    public int computePenalite(Solution sol) 
    {
        // The cost is linear: 5 breaks with max 3 and penalite 2 cost 4. This is computed whether
        // the constraint is hard or soft.
        int nb = computeNbPauses(sol);

        //ok
        if(nb <= max)
        {
            return 0;
        }

        //Si pas ok
        return (nb-max) * penalite;
    }

    //Calcul du nombre de pauses
    private int computeNbPauses(Solution sol)
    {
        int nb = 0;
        
        switch (mode) 
        {
            case DOMICILE:
                nb = sol.nbPausesDomicile(jours, idEquipe);
                break;
            case EXTERIEUR:
                nb = sol.nbPausesExterieur(jours, idEquipe);
                break;
            case DEUX:
                // DEUX adds the team's home breaks and away breaks over the same days.
                nb = sol.nbPausesDomicile(jours, idEquipe);
                nb+= sol.nbPausesExterieur(jours, idEquipe);
                break;
        }

        return nb;
    }

}
