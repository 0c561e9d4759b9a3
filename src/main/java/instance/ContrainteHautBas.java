package instance;

import solution.Solution;

//Classe ContrainteHautBas
//Cette classe permet de gerer les contraintes d'equipes en haut et bas de classement
// Parametres : 
// - idEquipe : l'equipe concernee
// - equipes : les equipes adverses concernees
// - mode :  domicile | exterieur | deux
// - min : non utilise
// - max : nombre max de matches autorises pour l'equipe concernee  a domicile | exterieur | les deux
// - jours : contient une liste de journees sur laquelle/lesquelles la contrainte porte
public class ContrainteHautBas extends Contrainte {

    public ContrainteHautBas(boolean dure)
    {
        super(dure);
    }
    
    //Verif d'une contrainte d'equipe
    @Override
    public int check(Solution sol) 
    {
        // Soft constraints never count as hard violations here. Their cost comes only from
        // computePenalite, which does not test dure.
        if(!dure) return 0;

        int nb = computeNbRencontres(sol);

        // Only the upper bound applies, and min is ignored.
        if(nb > max)
        {
            System.out.println("ERREUR CHECK : Contrainte dure d'equipes en haut et bas de classement non respectee");
            System.out.print("\tL'equipe " + idEquipe + " joue " + nb + " rencontres a ");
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
                    System.out.print(" domicile et a l'exterieur");
            }
            // jours and equipes must not be empty, otherwise printing their last element throws
            // IndexOutOfBoundsException.
            if(jours.size() == 1)
                System.out.print(" sur la journee " + jours.get(0));
            else
            {
                System.out.print(" sur les journees ");
                for(int j = 0; j < jours.size()-1; j++)
                    System.out.print(jours.get(j) + "; ");
                System.out.print(jours.get(jours.size()-1));
            }
            if(equipes.size() == 1)
                System.out.println(" contre l'equipe " + equipes.get(0));
            else
            {
                System.out.print(" contre les equipes ");
                for(int j = 0; j < equipes.size()-1; j++)
                    System.out.print(equipes.get(j) + "; ");
                System.out.println(equipes.get(equipes.size()-1));
            }

            System.out.println("--> D'apres la contrainte d'equipes en haut et base de classement, il ne devrait pas y avoir plus de " + max + " rencontres");
            // The size of the excess is returned, e.g. 4 matches with max 2 returns 2.
            return nb - max;

        }


        return 0;
    }

    //Calcul de la penalite associee a la contrainte
    @Override
    public int computePenalite(Solution sol) 
    {
        // The cost is linear in the excess: 4 matches with max 2 and penalite 10 cost 20.
        int nb = computeNbRencontres(sol);

        //ok = contrainte respectee
        if(nb <= max)
        {
            return 0;
        }

        //Si pas ok
        return (nb-max) * penalite;
    }
    
     //Calcul du nombre de rencontres
    private int computeNbRencontres(Solution sol)
    {
        int nb = 0;
        
        switch (mode) 
        {
            case DOMICILE:
                nb = sol.nbRencontresDomicile(jours, equipes, idEquipe);
                break;
            case EXTERIEUR:
                nb = sol.nbRencontresExterieur(jours, equipes, idEquipe);
                break;
            case DEUX:
                // DEUX adds the home and away counts against the listed opponents over the same
                // days.
                nb = sol.nbRencontresDomicile(jours, equipes, idEquipe);
                nb+= sol.nbRencontresExterieur(jours, equipes, idEquipe);
                break;
        }

        return nb;
    }
}
