package instance;

import java.util.ArrayList;

import solution.Solution;

//Classe Contrainte :
// Cette classe permet de modeliser les differents types de contraintes (dures ou molles) d'un probleme
// Le type de contrainte n'est pas conserve dans cette classe
// - Chaque contrainte correspond a une classe l'heritant
// - Bien comprendre que min, max, idEquipe, mode, equipes, rencontres ne sont pas forcement utilises pour toutes les contraintes
// - La structure choisie permet aussi de gerer autant de contraintes dures ou molles d'un meme type qu'on veut
public abstract class Contrainte
{
    protected boolean dure;//dure ou molle
    protected int min;//borne minimale, utilisee par la contrainte de rencontres
    protected int max; //utilisable pour la plupart des contraintes
    protected int idEquipe; //l'equipe concernee par la contrainte, -1 par defaut
    protected Mode mode; //domicile, exterieur ou deux (= les deux)
    protected ArrayList<Integer> jours; //contient tous les jours associes a la contrainte (ex quand une contrainte porte sur les jours i_1 a i_2)
    protected ArrayList<Integer> equipes; //contient une ou plusieurs equipes, associees a la contrainte
    protected ArrayList<Rencontre> rencontres; //contient une ou plusieurs rencontres, associees a la contrainte (ex utilise pour la contrainte de rencontres)
    protected int penalite; //penalite par unite de violation, 0 par defaut
    
    //Constructeur d'une contrainte qui remplit au maximum ses attributs avec des valeurs par defaut 
    public Contrainte(boolean dure)
    {
        // With these defaults, a non-negative count never leaves [min, max], and penalite 0 makes
        // any violation cost nothing until the setters are called.
        this.dure = dure;
        this.min = 0;
        this.max = Integer.MAX_VALUE;
        this.idEquipe = -1;
        // mode stays null until setMode is called. Subclasses that switch on it throw
        // NullPointerException if it is never set.
        this.mode = null;
        this.jours = new ArrayList<>();
        this.equipes = new ArrayList<>();
        this.rencontres = new ArrayList<>();
        this.penalite = 0;
    }
    
    //Verification de la contrainte
    public abstract int check(Solution sol);
    
    //Calcul de la penalite associee a la contrainte dans la solution passee en argument
    public abstract int computePenalite(Solution sol);
    
    //Guetteurs
    public boolean isDure() {
        return dure;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getIdEquipe() {
        return idEquipe;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * The lists are returned directly, so callers share the constraint's own state and can change
     * it.
     */
    public ArrayList<Integer> getJours() {
        return jours;
    }

    public ArrayList<Integer> getEquipes() {
        return equipes;
    }

    public ArrayList<Rencontre> getRencontres() {
        return rencontres;
    }

    public int getPenalite() {
        return penalite;
    }

    //Setteurs
    public void setMin(int min) 
    {
        this.min = min;
    }
    
    public void setMax(int max) {
        this.max = max;
    }

    public void setIdEquipe(int idEquipe) {
        this.idEquipe = idEquipe;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Days, teams and matches are appended in call order, and duplicates are kept.
     */
    public void addJour(int jour) {
        this.jours.add(jour);
    }
    
    public void addEquipe(int equipe) {
        this.equipes.add(equipe);
    }

    public void addRencontre(Rencontre rencontre) {
        this.rencontres.add(rencontre);
    }

    public void setPenalite(int penalite) {
        this.penalite = penalite;
    }

    
    

    
}
