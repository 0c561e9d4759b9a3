/*
 * Stores a full schedule as a list of rounds indexed from 0 and evaluates it against an Instance's
 * constraints. Each constraint receives this Solution through computePenalite or check, and the
 * counting methods (home and away games, matches, breaks, gap between legs) give per-team and
 * per-round counts for that purpose. getCost and computeObjective sum soft-constraint penalties,
 * while check first runs the structural validation of checkChampionnat and then collects
 * hard-constraint results into a CheckInfo. Rounds must be added in order, because every query
 * indexes championnat by round number and the phase checks split it at half of getNbJours.
 */
package solution;

import instance.Contrainte;
import instance.ContrainteEquite;
import instance.ContrainteHautBas;
import instance.ContraintePauseEquipe;
import instance.ContraintePauseGlobale;
import instance.ContraintePlacement;
import instance.ContrainteRencontres;
import instance.ContrainteSeparation;
import instance.Instance;
import instance.Rencontre;

import java.util.ArrayList;
import java.util.List;

public class Solution {
    private Instance instance;
    /**
     * The position in this list is the round number used by every query, so adding rounds out of
     * order shifts all results.
     */
    private ArrayList<Journee> championnat;//tableau des journées
    /**
     * Written only by getCost, which resets it on each call.
     */
    private int cost;
    
    public Solution(Instance instance){
        this.instance = instance;
        championnat = new ArrayList<>();
        cost = 0;
    }

    public Instance getInstance() {
        return instance;
    }

    /**
     * Resetting first keeps repeated calls from accumulating. Soft penalties are summed grouped by
     * type in a fixed order; constraints of any other type are skipped, so this agrees with
     * computeObjective only when every soft constraint is one of these seven types.
     */
    public int getCost() {
        this.cost = 0;
        
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContraintePlacement && !contr.isDure()){
                cost += contr.computePenalite(this);
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContrainteHautBas && !contr.isDure()){
                cost += contr.computePenalite(this);
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContrainteRencontres && !contr.isDure()){
                cost += contr.computePenalite(this);
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContraintePauseEquipe && !contr.isDure()){
                cost += contr.computePenalite(this);
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContraintePauseGlobale && !contr.isDure()){
                cost += contr.computePenalite(this);
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContrainteEquite && !contr.isDure()){
                cost += contr.computePenalite(this);
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContrainteSeparation && !contr.isDure()){
                cost += contr.computePenalite(this);
            }
        }
        
        return this.cost;
    }
    
    public void add(Journee journee){
        championnat.add(journee);
    }
    
    /**
     * Counts rounds from journees in which the team plays at home; a round counts at most once, a
     * repeated index counts again, and an index past the schedule throws
     * IndexOutOfBoundsException.
     */
    public int nbRencontresDomicile(List<Integer> journees, int idEquipe){
        int nb = 0;
        for(int j:journees){
            if(championnat.get(j).joueDomicile(idEquipe)){
                nb++;
            }
        }
        return nb;
    }

    /**
     * Same count limited to home games against a team in equipes; e.g. team 2 at home to 5 in
     * round 0 and to 7 in round 1, journees [0,1] and equipes [5] give 1.
     */
    public int nbRencontresDomicile(List<Integer> journees, List<Integer> equipes, int idEquipe){
        int nb = 0;
        for(int j:journees){
            if(championnat.get(j).joueDomicile(idEquipe, equipes)){
                nb++;
            }
        }
        return nb;
    }
    
    /**
     * Away counterpart of the single-team home count, with the same index rules.
     */
    public int nbRencontresExterieur(List<Integer> journees, int idEquipe){
        int nb = 0;
        for(int j:journees){
            if(championnat.get(j).joueExterieur(idEquipe)){
                nb++;
            }
        }
        return nb;
    }
    
    /**
     * Away counterpart restricted to home opponents listed in equipes.
     */
    public int nbRencontresExterieur(List<Integer> journees, List<Integer> equipes, int idEquipe){
        int nb = 0;
        for(int j:journees){
            if(championnat.get(j).joueExterieur(idEquipe, equipes)){
                nb++;
            }
        }
        return nb;
    }
    
    /**
     * Counts every (round, match) hit, so a match listed twice in rencontres counts twice per
     * round, and home/away order must match exactly.
     */
    public int nbRencontres(List<Integer> journees, List<Rencontre> rencontres){
        int nb = 0;
        for(int j:journees){
            for(Rencontre r:rencontres){
                if(championnat.get(j).contains(r)){
                    nb++;
                }
            }
        }
        return nb;
    }
    
    
    /**
     * A home break is two consecutive home rounds: round j counts when the team is home in both j
     * and j-1, so round 0, having no predecessor, is skipped. E.g. home in rounds 3 and 4:
     * journees [4] gives 1.
     */
    public int nbPausesDomicile(List<Integer> journees, int idEquipe){
        int nb = 0;
        for(int j:journees){
            if(j >= 1){
                if(championnat.get(j).joueDomicile(idEquipe) && championnat.get(j-1).joueDomicile(idEquipe)){
                    nb++;
                }
            }
        }
        return nb;
    }
    
    /**
     * Same break rule for consecutive away rounds.
     */
    public int nbPausesExterieur(List<Integer> journees, int idEquipe){
        int nb = 0;
        for(int j:journees){
            if(j >= 1){
                if(championnat.get(j).joueExterieur(idEquipe) && championnat.get(j-1).joueExterieur(idEquipe)){
                    nb++;
                }
            }
        }
        return nb;
    }
    
    /**
     * Records the last round holding each leg and returns the number of rounds strictly between
     * them: legs in rounds 2 and 7 give |2-7|-1 = 4. A leg never found keeps index 0, so two
     * missing legs give -1. The loop reads getNbJours rounds, so the schedule must be at least
     * that long.
     */
    public int nbJoursEntreRencontres(int idEquipe1, int idEquipe2){
        int nb1 = 0;
        int nb2 = 0;
        Rencontre r1 = new Rencontre(idEquipe1, idEquipe2);
        Rencontre r2 = new Rencontre(idEquipe2, idEquipe1);
        for(int j = 0; j < instance.getNbJours(); j++){
            Journee jour = championnat.get(j);
            if(jour.contains(r1)){
                nb1 = j;
            }
            if(jour.contains(r2)){
                nb2 = j;
            }
        }
        
        return Math.abs(nb1 - nb2) - 1;
    }
            
    /**
     * Sums the penalty of every soft constraint in list order, whatever its type.
     */
    public int computeObjective(){
        int val = 0;
        for(Contrainte contr:instance.getContraintes()){
            if(!contr.isDure()){
                val += contr.computePenalite(this);
            }
        }
        return val;
    }
    
    /**
     * Runs structural checks in order and stops at the first failure; later steps rely on earlier
     * ones, e.g. the phase counts index arrays by team id and rounds by number, which the
     * round-count and per-round checks have already validated.
     */
    public boolean checkChampionnat(){
        if(!checkNbJours()){
            return false;
        }
        if(!checkChaqueJournee()){
            return false;
        }
        if(!checkRencontresPhaseDomExt()){
            return false;
        }
        return true;
    }
    
    /**
     * Returns null instead of a CheckInfo when the structure is invalid, so callers must test for
     * null. Only hard constraints of the five listed types are passed to check here; other types,
     * including ContrainteEquite and ContrainteSeparation, are not collected.
     */
    public CheckInfo check(){
        if(!this.checkChampionnat()){
            return null;
        }
        CheckInfo check = new CheckInfo();
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContraintePlacement && contr.isDure()){
                check.addViolation(contr.check(this));
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContrainteHautBas && contr.isDure()){
                check.addViolation(contr.check(this));
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContrainteRencontres && contr.isDure()){
                check.addViolation(contr.check(this));
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContraintePauseEquipe && contr.isDure()){
                check.addViolation(contr.check(this));
            }
        }
        for(Contrainte contr:instance.getContraintes()){
            if(contr instanceof ContraintePauseGlobale && contr.isDure()){
                check.addViolation(contr.check(this));
            }
        }
        
        return check;
    }

    private boolean checkRencontresPhaseDomExt() {
        int nbEquipes = instance.getNbEquipes();
        // Counts ordered pairs [home][away] over the first half of the rounds; with 10 rounds,
        // rounds 0–4 form phase 1 and 5–9 phase 2, and with an odd count integer division puts the
        // extra round in phase 2.
        int[][] nbRencontresPhase1 = new int[nbEquipes][nbEquipes];
        for(int i = 0; i < nbEquipes; i++){
            for(int j = 0; j < nbEquipes; j++){
                nbRencontresPhase1[i][j] = 0;
            }
        }
        for(int j = 0; j < instance.getNbJours()/2; j++){
            for(Rencontre renc:championnat.get(j).getRencontres()){
                int eqDom = renc.getIdEquipeDomicile();
                int eqExt = renc.getIdEquipeExterieur();
                nbRencontresPhase1[eqDom][eqExt]++;
            }
        }
        
        int[][] nbRencontresPhase2 = new int[nbEquipes][nbEquipes];
        for(int i = 0; i < nbEquipes; i++){
            for(int j = 0; j < nbEquipes; j++){
                nbRencontresPhase2[i][j] = 0;
            }
        }
        for(int j = (instance.getNbJours()/2); j < instance.getNbJours(); j++){
            for(Rencontre renc:championnat.get(j).getRencontres()){
                int eqDom = renc.getIdEquipeDomicile();
                int eqExt = renc.getIdEquipeExterieur();
                nbRencontresPhase2[eqDom][eqExt]++;
            }
        }
        
        // Each unordered pair must meet exactly once per phase in either orientation, and one team
        // may not host the other in both phases; e.g. 1 hosting 2 in phase 1 requires 2 hosting 1
        // in phase 2. Every pair is visited as (i,j) and again as (j,i), which the symmetric sums
        // tolerate.
        for(int i = 0; i < nbEquipes; i++){
            for(int j = 0; j < nbEquipes; j++){
                if(i != j){
                    int nbRencPhase1 = nbRencontresPhase1[i][j]+nbRencontresPhase1[j][i];
                    if(nbRencPhase1 < 1){
                        System.out.println("ERREUR CHECK : Pas assez de rencontres en phase 1");
                        System.out.println("\tDans la premiere phase du championnat, les equipes "+i+" et "+j+" ne se rencontrent jamais");
                        System.out.println("--> Dans chaque phase du championnat, chaque equipe doit recontrer chaque autre equipe exactement une seule fois");
                        return false;
                    }
                    if(nbRencPhase1 > 1){
                        System.out.println("ERREUR CHECK : Trop de rencontres en phase 1");
                        System.out.println("\tDans la premiere phase du championnat, les equipes "+i+" et "+j+" se rencontrent "+nbRencPhase1+" fois");
                        System.out.println("--> Dans chaque phase du championnat, chaque equipe doit recontrer chaque autre equipe exactement une seule fois");
                        return false;
                    }
                    
                    int nbRencPhase2 = nbRencontresPhase2[i][j]+nbRencontresPhase2[j][i];
                    if(nbRencPhase2 < 1){
                        System.out.println("ERREUR CHECK : Pas assez de rencontres en phase 2");
                        System.out.println("\tDans la seconde phase du championnat, les equipes "+i+" et "+j+" ne se rencontrent jamais");
                        System.out.println("--> Dans chaque phase du championnat, chaque equipe doit recontrer chaque autre equipe exactement une seule fois");
                        return false;
                    }
                    if(nbRencPhase2 > 1){
                        System.out.println("ERREUR CHECK : Trop de rencontres en phase 2");
                        System.out.println("\tDans la seconde phase du championnat, les equipes "+i+" et "+j+" se rencontrent "+nbRencPhase2+" fois");
                        System.out.println("--> Dans chaque phase du championnat, chaque equipe doit recontrer chaque autre equipe exactement une seule fois");
                        return false;
                    }
                    
                    // With each phase sum already equal to 1, hosting in both phases means the
                    // reverse fixture never takes place.
                    if(nbRencontresPhase1[i][j] == 1 && nbRencontresPhase2[i][j] == 1){
                        System.out.println("ERREUR CHECK : Meme mode de rencontre sur les deux phases");
                        System.out.println("\tDans les deux phases du championnat, l'equipe "+i+" rencontre l'equipe "+j+" a domicile");
                        System.out.println("--> Dans un championnat, chaque equipe doit rencontrer chacune desautres equipes une fois à domicile et une fois à l’exterieur");
                        return false;
                    }
                    if(nbRencontresPhase1[j][i] == 1 && nbRencontresPhase2[j][i] == 1){
                        System.out.println("ERREUR CHECK : Meme mode de rencontre sur les deux phases");
                        System.out.println("\tDans les deux phases du championnat, l'equipe "+j+" rencontre l'equipe "+i+" a domicile");
                        System.out.println("--> Dans un championnat, chaque equipe doit rencontrer chacune desautres equipes une fois à domicile et une fois à l’exterieur");
                        return false;
                    }
                }
            }
        }
        
        return true;
    }

    /**
     * Stops at the first invalid round; Journee.check prints the reason.
     */
    private boolean checkChaqueJournee() {
        for(Journee jour:championnat){
            if(!jour.check(instance)){
                return false;
            }
        }
        return true;
    }

    /**
     * The schedule must hold exactly getNbJours rounds; too few and too many are tested apart only
     * for their messages.
     */
    private boolean checkNbJours() {
        if(championnat.size() < instance.getNbJours()){
            System.out.println("ERREUR CHECK : Pas assez de journees");
            System.out.println("\tLe championnat contient "+championnat.size()+" journees");
            System.out.println("--> Dans un championnat a "+instance.getNbEquipes()+" il devrait y avoir : "+instance.getNbJours()+" journees");
            return false;
        }
        if(championnat.size() > instance.getNbJours()){
            System.out.println("ERREUR CHECK : Trop de journees");
            System.out.println("\tLe championnat contient "+championnat.size()+" journees");
            System.out.println("--> Dans un championnat a "+instance.getNbEquipes()+" il devrait y avoir : "+instance.getNbJours()+" journees");
            return false;
        }
        return true;
    }
}
