/*
 * Holds the matches of one round and answers per-team questions by delegating to each Rencontre.
 * The role tests return on the first matching Rencontre, so they answer whether any match
 * qualifies, not how many do. check validates the round against an Instance: the match count must
 * equal nbEquipes/2, then every team id must be in range and every team must appear. Failures are
 * printed to standard output and returned as false, never thrown.
 */
package solution;

import instance.Instance;
import instance.Rencontre;

import java.util.ArrayList;
import java.util.List;

public class Journee {
    /**
     * Kept in insertion order; getRencontres hands out this same list, so callers can change the
     * round through it.
     */
    private ArrayList<Rencontre> rencontres;
    private int idJournee;
    
    public Journee(int id){
        this.idJournee = id;
        this.rencontres = new ArrayList<>();
    }

    public int getIdJournee() {
        return idJournee;
    }
    
    public void addRencontre(Rencontre rencontre){
        rencontres.add(rencontre);
    }
    
    public boolean joueDomicile(int idEquipe){
        for(Rencontre r:rencontres){
            if(r.joueDomicile(idEquipe)){
                return true;
            }
        }
        return false;
    }
    
    public boolean joueDomicile(int idEquipe, List<Integer> equipesAdverses){
        for(Rencontre r:rencontres){
            if(r.joueDomicile(idEquipe, equipesAdverses)){
                return true;
            }
        }
        return false;
    }
    
    public boolean joueExterieur(int idEquipe){
        for(Rencontre r:rencontres){
            if(r.joueExterieur(idEquipe)){
                return true;
            }
        }
        return false;
    }
    
    public boolean joueExterieur(int idEquipe, List<Integer> equipesAdverses){
        for(Rencontre r:rencontres){
            if(r.joueExterieur(idEquipe, equipesAdverses)){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Linear search by value, so a reversed home/away pair is not found.
     */
    public boolean contains(Rencontre rencontre){
        for(Rencontre r:this.rencontres){
            if(r.equals(rencontre)){
                return true;
            }
        }
        return false;
    }
    
    public ArrayList<Rencontre> getRencontres(){
        return this.rencontres;
    }
    
    public boolean check(Instance instance){
        if(!checkNbRencontres(instance)){
            return false;
        }
        int nbEquipes = instance.getNbEquipes();
        // Counts appearances per team id; the range test below must come before the increments, or
        // an out-of-range id would throw ArrayIndexOutOfBoundsException.
        int[] nb = new int[nbEquipes];
        for(int i = 0; i < nbEquipes; i++){
            nb[i] = 0;
        }
        for(Rencontre renc:rencontres){
            if(renc.getIdEquipeDomicile() < 0 || renc.getIdEquipeDomicile() >= nbEquipes || renc.getIdEquipeExterieur() < 0 || renc.getIdEquipeExterieur() >= nbEquipes){
                System.out.println("ERREUR CHECK : Une equipe n'existe pas");
                System.out.println("\tLa journee "+idJournee+" la rencontre "+renc+" contient une equipe inconnue");
                System.out.println("--> Les ids des equipes doivent etre compris entre 0 et "+(nbEquipes-1));
                return false;
            }
            nb[renc.getIdEquipeDomicile()]++;
            nb[renc.getIdEquipeExterieur()]++;
        }
        
        // Since the match count was already fixed at nbEquipes/2, with an even number of teams
        // every team appearing at least once means each appears exactly once; e.g. 6 teams, 3
        // matches, 6 slots.
        for(int i = 0; i < nbEquipes; i++){
            if(nb[i] < 1){
                System.out.println("ERREUR CHECK : Une equipe ne joue pas");
                System.out.println("\tLa journee "+idJournee+" l'equipe "+i+" ne joue pas");
                System.out.println("--> Pour que le championnat soit valide, chaque equipe doit jouer chaque journee");
                return false;
            }
        }
        
        return true;
    }

    /**
     * Integer division sets the required count: 6 teams need 3 matches. The two bounds are tested
     * separately only to print distinct messages.
     */
    private boolean checkNbRencontres(Instance instance) {
        if(rencontres.size() < (instance.getNbEquipes()/2)){
            System.out.println("ERREUR CHECK : Pas assez de rencontres sur une journee");
            System.out.println("\tLa journee "+idJournee+" il y a "+rencontres.size()+" recontres");
            System.out.println("--> Il devrait y avoir : "+(instance.getNbEquipes()/2)+" recontres");
            return false;
        }
        if(rencontres.size() > (instance.getNbEquipes()/2)){
            System.out.println("ERREUR CHECK : Trop de rencontres sur une journee");
            System.out.println("\tLa journee "+idJournee+" il y a "+rencontres.size()+" recontres");
            System.out.println("--> Il devrait y avoir : "+(instance.getNbEquipes()/2)+" recontres");
            return false;
        }
        return true;
    }
    
}
