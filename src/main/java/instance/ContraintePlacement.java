package instance;

import solution.Solution;

//Classe ContraintePlacement
//Cette classe permet de gerer les contraintes de placement
// Parametres : 
// - idEquipe : correspond a l'equipe concernee
// - equipes :  non utilise
// - mode :  domicile | exterieur (deux n'est pas gere)
// - min : non utilise
// - max : nombre max de matches autorises pour l'equipe concernee  a domicile | exterieur
// - jours : contient une liste de journees sur laquelle/lesquelles la contrainte porte
public class ContraintePlacement extends Contrainte {

    public ContraintePlacement(boolean dure)
    {
        super(dure);
    }
    
    //Verification d'une contrainte de placement
    @Override
    public int check(Solution sol) 
    {
        if(!dure) return 0;

        int nb = computeNbRencontres(sol);

        // The size of the excess is returned, e.g. 3 matches with max 1 returns 2.
        if(nb > max)
        {
            System.out.println("ERREUR CHECK : Contrainte dure de placement non respectee");
            System.out.print("\tL'equipe " + idEquipe + " joue " + nb + " rencontres a ");
            // Only DOMICILE and EXTERIEUR print here. With DEUX, computeNbRencontres leaves the
            // count at 0, so the constraint is never exceeded.
            switch (mode)
            {
                case DOMICILE:
                    System.out.print("domicile");
                    break;
                case EXTERIEUR:
                    System.out.print("l'exterieur");
                    break;
            }
            if(jours.size() == 1)
                System.out.println(" sur la journee " + jours.get(0));
            else
            {
                System.out.print(" sur les journees ");
                for(int j = 0; j < jours.size()-1; j++)
                    System.out.print(jours.get(j) + "; ");
                System.out.println(jours.get(jours.size()-1));
            }

            System.out.println("--> D'apres la contrainte de placement, il ne devrait pas y avoir plus de " +  max + " rencontres");
            return nb - max;

        }
        return 0;
    }

    //Calcul de la penalite associee a la contrainte de placement
    @Override
    public int computePenalite(Solution sol) 
    {
        // The cost is linear: 3 matches with max 1 and penalite 5 cost 10, whether the constraint
        // is hard or soft.
        int nb = computeNbRencontres(sol);

        //si ok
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
                // The count covers every opponent, unlike ContrainteHautBas, which restricts it to
                // equipes.
                nb = sol.nbRencontresDomicile(jours, idEquipe);
                break;
            case EXTERIEUR:
                nb = sol.nbRencontresExterieur(jours, idEquipe);
                break;
        }

        return nb;
    }

}
