package instance;

import java.util.ArrayList;

//classe Instance qui contient les informations d'une instance
public class Instance 
{
    private String nom;					//nom de l'instance
    private int nbEquipes;				//nombre d'equipes de l'instance
    private int nbJours;				//nombre de journees de l'instance
    private ArrayList<Contrainte> contraintes;	//contraintes de l'instance 
	
    //constructeur qui prend en argument le nom de l'instance et le nombre d'equipes
    //il calcule le nombre de journees a partir du nombre d'equipes
    //et prepare la structure necessaire a l'ajout de contraintes :
    //une arraylist de contraintes
    public Instance(String nom, int nbEquipes)
    {
        this.nom = nom;
        this.nbEquipes = nbEquipes;
        // nbJours is derived, e.g. 6 teams give 2 * (6 - 1) = 10 days. 1 team gives 0, and 0 teams
        // give a negative count.
        this.nbJours = 2 * (nbEquipes-1);
        this.contraintes = new ArrayList<>();
    }
    
    //Pour ajouter une contrainte
    public void addContrainte(Contrainte c)
    {
        contraintes.add(c);
    }
    
    //guetteurs
    public String getNom() {
        return nom;
    }

    public int getNbEquipes() {
        return nbEquipes;
    }

    public int getNbJours() {
        return nbJours;
    }

    /**
     * The live list is returned, so constraints added through it are part of the instance.
     */
    public ArrayList<Contrainte> getContraintes() {
        return contraintes;
    }

    
}
