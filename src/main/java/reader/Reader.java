/*
 * Reads a text instance file of teams and scheduling constraints into an Instance, and a solution
 * file of per-day pairings into a Solution. readInstance goes through the file top to bottom: a
 * name line, a team count, then for each constraint family a count followed by that many lines of
 * tab- or space-separated key=value fields. The hard families come first, then the soft ones,
 * which carry an extra penalite field. Every line read goes through nextLine, which bumps the
 * shared nbLignes counter so each error message can cite the current line. Both readers reset that
 * counter and report parse errors by printing and returning null. readSolution takes the Instance
 * built by readInstance and uses its day and team counts to know how many lines to read.
 */
package reader;

import instance.ContrainteEquite;
import instance.ContrainteHautBas;
import instance.ContraintePauseEquipe;
import instance.ContraintePauseGlobale;
import instance.ContraintePlacement;
import instance.ContrainteRencontres;
import instance.ContrainteSeparation;
import instance.Instance;
import instance.Mode;
import instance.Rencontre;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import solution.Journee;
import solution.Solution;

public class Reader
{
	/**
	 * Instance text file that readInstance opens anew on each call.
	 */
	private File instanceFile;
	/**
	 * Solution text file that readSolution opens anew on each call.
	 */
	private File solutionFile;
	/**
	 * Number of physical lines consumed so far by nextLine; it only feeds error messages and is
	 * reset to 0 at the start of each read.
	 */
	private int nbLignes;

	/**
	 * Treats name as a base name: "instance_demo" gives "instance_demo.txt" and
	 * "instance_demo_sol.txt", resolved against the working directory. A null name prints a
	 * message and throws.
	 */
	public Reader(String name) throws Exception {
		if(name == null) {
			System.out.println("ERREUR : Impossible d'ouvrir le fichier");
			System.out.println("--> Assurez-vous que le nom du fichier est present dans les parametres de la ligne de commande");
			throw new Exception();
		}
		String instanceName = name+".txt"; 
		this.instanceFile = new File(instanceName);
		String solutionName = name+"_sol.txt"; 
		this.solutionFile = new File(solutionName);
		this.nbLignes = 0;
	}

	/**
	 * Joins directories and base name: ("data", "out", "i1") gives "data/i1.txt" and
	 * "out/i1_sol.txt". A null instancePath prints a message and throws.
	 */
	public Reader(String instancePath, String solutionPath, String name) throws Exception {
		if(instancePath == null) {
			System.out.println("ERREUR : Impossible d'ouvrir le fichier");
			System.out.println("--> Assurez-vous que le nom du fichier est present dans les parametres de la ligne de commande");
			throw new Exception();
		}
		String instanceName = instancePath + "/" + name +".txt"; 
		this.instanceFile = new File(instanceName);
		String solutionName = solutionPath+ "/" + name + "_sol.txt"; 
		this.solutionFile = new File(solutionName);
		this.nbLignes = 0;
	}

	/**
	 * Returns only the last path element, with no directory, for use in messages.
	 */
	public String getInstanceName() {
		return instanceFile.getName();
	}

	public String getSolutionName() {
		return solutionFile.getName();
	}
	

	/**
	 * Uses both paths exactly as given, with no suffix added; nbLignes keeps its default 0, and
	 * each reader resets it anyway.
	 */
	public Reader(String inputPath, String outputPath) throws Exception {
		if(inputPath == null || outputPath == null) {
			System.out.println("ERREUR : Impossible d'ouvrir le fichier");
			System.out.println("--> Assurez-vous que le nom du fichier est present dans les parametres de la ligne de commande");
			throw new Exception();
		}
		this.instanceFile = new File(inputPath);
		this.solutionFile = new File(outputPath);
	}

	public Instance readInstance() {
		// Restarts the count so that line numbers in messages refer to this file from its first
		// line.
		nbLignes = 0;
		int nbEquipes;
		String nom;
		Instance instance = null;
		Scanner scanner = null;
		try {
			try {
				scanner = new Scanner(instanceFile);
			} catch (FileNotFoundException ex) {
				System.out.println("ERREUR : Impossible d'ouvrir le fichier d'instance : " + instanceFile.getName());
				System.out.println("--> Assurez-vous que ce fichier est present dans le repertoire");
				return null;
			}
			try {
				// The name is the first line that is neither blank nor starting with "//", kept
				// whole including inner spaces; if the file has no such line, the Scanner's
				// exception is caught here and null is returned without a message.
				nom = nextLineNoComment(scanner);
			} catch(Exception ex) {
				return null;
			}
			try {
				// readNextInteger has already printed the specific message, so the plain Exception
				// it throws only needs to be turned into null here.
				nbEquipes = this.readNextInteger(scanner, "le nombre d'equipes");
			} catch(Exception ex) {
				return null;
			}
			// The instance must exist before any constraint line is read, because day and team ids
			// below are range-checked against its getNbJours() and getNbEquipes().
			instance = new Instance(nom, nbEquipes);

			// From here on, a failing count read throws to the outer catch, which adds the generic
			// format message. A hard placement line needs 4 fields in fixed order, e.g.
			// "equipe=2\tjours=0;3\tmode=D\tmax=1".
			int nbPlacement = this.readNextInteger(scanner, "le nombre de contraintes dures de placement");
			for(int i=0; i<nbPlacement; i++) {
				ContraintePlacement cst = new ContraintePlacement(true);
				String line = this.nextLineNoComment(scanner);
				// Splits on every single space or tab, so two separators in a row make an empty
				// field and the count check then rejects the line: "a\t\tb" gives ["a", "", "b"].
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 4, true, "placement")) return null;

				String val = values[0];
				// readId reports errors as -1, so a value written as negative is rejected just
				// like a malformed one.
				int idEquipe = this.readId(val, "equipe=", "l'id d'equipe");
				if(idEquipe < 0) return null;
				// Bounds are inclusive: with 6 teams, ids 0 to 5 pass and 6 fails.
				if(!this.checkVal(idEquipe, 0, instance.getNbEquipes()-1, "l'id d'equipe")) return null;
				cst.setIdEquipe(idEquipe);

				val = values[1];
				List<Integer> ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				// Each day id is checked before it is added, so a bad id ends the whole read and
				// leaves no partly built constraint in the instance.
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[2];
				Mode mode = this.readMode(val);
				if(mode == null) return null;
				// Placement constraints accept only D or E; DE is parsed by readMode but refused
				// here.
				if(mode == Mode.DEUX) {
					System.out.println("ERREUR : Ligne " + nbLignes + " : le mode des contraintes de placement ne peut pas etre DE");
					return null;
				}
				cst.setMode(mode);

				val = values[3];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);
				
				instance.addContrainte(cst);
			}

			// Hard high/low constraints have 5 fields: team, days, the list under
			// equipesAdverses=, mode, and max.
			int nbHautBas = this.readNextInteger(scanner, "le nombre de contraintes dures d'equipes en haut et bas de classement");
			for(int i=0; i<nbHautBas; i++) {
				ContrainteHautBas cst = new ContrainteHautBas(true);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 5, true, "equipe en haut et bas de classement")) return null;

				String val = values[0];
				int idEquipe = this.readId(val, "equipe=", "l'id d'equipe");
				if(idEquipe < 0) return null;
				if(!this.checkVal(idEquipe, 0, instance.getNbEquipes()-1, "l'id d'equipe")) return null;
				cst.setIdEquipe(idEquipe);

				val = values[1];
				List<Integer> ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[2];
				// Opposing team ids are range-checked like the main team id.
				ids = this.readIds(val, "equipesAdverses=", "les ids des equipes adverses");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbEquipes()-1, "l'id de l'equipe adverse")) return null;
					cst.addEquipe(id);
				}

				val = values[3];
				Mode mode = this.readMode(val);
				if(mode == null) return null;
				cst.setMode(mode);

				val = values[4];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);
				
				instance.addContrainte(cst);
			}

			// Hard meeting constraints have 4 fields: days, pairs under rencontres=, min and max,
			// e.g. "jours=1\trencontres=0,1;2,3\tmin=0\tmax=1".
			int nbRencontres = this.readNextInteger(scanner, "le nombre de contraintes dures de rencontres");
			for(int i=0; i<nbRencontres; i++) {
				ContrainteRencontres cst = new ContrainteRencontres(true);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 4, true, "rencontres")) return null;

				String val = values[0];
				List<Integer> ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[1];
				List<Rencontre> rencontres = this.readRencontres(val);
				if(rencontres == null) return null;
				// Both team ids of every pair must lie within the team range; no check is made
				// that the two differ.
				for(Rencontre renc : rencontres) {
					if(!this.checkVal(renc.getIdEquipeDomicile(), 0, instance.getNbEquipes()-1, "l'id de l'equipe")) return null;
					if(!this.checkVal(renc.getIdEquipeExterieur(), 0, instance.getNbEquipes()-1, "l'id de l'equipe")) return null;
					cst.addRencontre(renc);
				}

				val = values[2];
				int min = this.readId(val, "min=", "la valeur minimale");
				if(min < 0) return null;
				cst.setMin(min);

				val = values[3];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);
				
				instance.addContrainte(cst);
			}

			// Hard per-team pause constraints: team, days, mode (DE allowed here) and max.
			int nbPauses = this.readNextInteger(scanner, "le nombre de contraintes dures de pause par equipe");
			for(int i=0; i<nbPauses; i++) {
				ContraintePauseEquipe cst = new ContraintePauseEquipe(true);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 4, true, "pause par equipe")) return null;

				String val = values[0];
				int idEquipe = this.readId(val, "equipe=", "l'id d'equipe");
				if(idEquipe < 0) return null;
				if(!this.checkVal(idEquipe, 0, instance.getNbEquipes()-1, "l'id d'equipe")) return null;
				cst.setIdEquipe(idEquipe);

				val = values[1];
				List<Integer> ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[2];
				Mode mode = this.readMode(val);
				if(mode == null) return null;
				cst.setMode(mode);

				val = values[3];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);
				
				instance.addContrainte(cst);
			}

			// Hard global pause constraints have no team or mode field: a team list, days and max,
			// so 3 fields.
			int nbPausesGlobales = this.readNextInteger(scanner, "le nombre de contraintes dures de pause globale");
			for(int i=0; i<nbPausesGlobales; i++) {
				ContraintePauseGlobale cst = new ContraintePauseGlobale(true);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 3, true, "pause globale")) return null;

				String val = values[0];
				List<Integer> ids = this.readIds(val, "equipes=", "les ids des equipes");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbEquipes()-1, "l'id de l'equipe")) return null;
					cst.addEquipe(id);
				}

				val = values[1];
				ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[2];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);
				
				instance.addContrainte(cst);
			}

			// Soft placement lines repeat the hard layout and add a fifth field, penalite=, which
			// uses the same -1 error convention.
			nbPlacement = this.readNextInteger(scanner, "le nombre de contraintes souples de placement");
			for(int i=0; i<nbPlacement; i++) {
				ContraintePlacement cst = new ContraintePlacement(false);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 5, false, "placement")) return null;

				String val = values[0];
				int idEquipe = this.readId(val, "equipe=", "l'id d'equipe");
				if(idEquipe < 0) return null;
				if(!this.checkVal(idEquipe, 0, instance.getNbEquipes()-1, "l'id d'equipe")) return null;
				cst.setIdEquipe(idEquipe);

				val = values[1];
				List<Integer> ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[2];
				Mode mode = this.readMode(val);
				if(mode == null) return null;
				if(mode == Mode.DEUX) {
					System.out.println("ERREUR : Ligne " + nbLignes + " : le mode des contraintes de placement ne peut pas etre DE");
					return null;
				}
				cst.setMode(mode);

				val = values[3];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);

				val = values[4];
				int penalite = this.readId(val, "penalite=", "la penalite");
				if(penalite < 0) return null;
				cst.setPenalite(penalite);
				
				instance.addContrainte(cst);
			}

			// Soft high/low lines take 6 fields, the hard 5 plus penalite.
			nbHautBas = this.readNextInteger(scanner, "le nombre de contraintes souples d'equipes en haut et bas de classement");
			for(int i=0; i<nbHautBas; i++) {
				ContrainteHautBas cst = new ContrainteHautBas(false);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 6, false, "equipe en haut et bas de classement")) return null;

				String val = values[0];
				int idEquipe = this.readId(val, "equipe=", "l'id d'equipe");
				if(idEquipe < 0) return null;
				if(!this.checkVal(idEquipe, 0, instance.getNbEquipes()-1, "l'id d'equipe")) return null;
				cst.setIdEquipe(idEquipe);

				val = values[1];
				List<Integer> ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[2];
				ids = this.readIds(val, "equipesAdverses=", "les ids des equipes adverses");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbEquipes()-1, "l'id de l'equipe adverse")) return null;
					cst.addEquipe(id);
				}

				val = values[3];
				Mode mode = this.readMode(val);
				if(mode == null) return null;
				cst.setMode(mode);

				val = values[4];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);

				val = values[5];
				int penalite = this.readId(val, "penalite=", "la penalite");
				if(penalite < 0) return null;
				cst.setPenalite(penalite);
				
				instance.addContrainte(cst);
			}

			// Soft meeting lines take 5 fields, the hard 4 plus penalite.
			nbRencontres = this.readNextInteger(scanner, "le nombre de contraintes souples de rencontres");
			for(int i=0; i<nbRencontres; i++) {
				ContrainteRencontres cst = new ContrainteRencontres(false);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 5, false, "rencontres")) return null;

				String val = values[0];
				List<Integer> ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[1];
				List<Rencontre> rencontres = this.readRencontres(val);
				if(rencontres == null) return null;
				for(Rencontre renc : rencontres) {
					if(!this.checkVal(renc.getIdEquipeDomicile(), 0, instance.getNbEquipes()-1, "l'id de l'equipe")) return null;
					if(!this.checkVal(renc.getIdEquipeExterieur(), 0, instance.getNbEquipes()-1, "l'id de l'equipe")) return null;
					cst.addRencontre(renc);
				}

				val = values[2];
				int min = this.readId(val, "min=", "la valeur minimale");
				if(min < 0) return null;
				cst.setMin(min);

				val = values[3];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);

				val = values[4];
				int penalite = this.readId(val, "penalite=", "la penalite");
				if(penalite < 0) return null;
				cst.setPenalite(penalite);
				
				instance.addContrainte(cst);
			}


			// Soft per-team pause lines take 5 fields, the hard 4 plus penalite.
			nbPauses = this.readNextInteger(scanner, "le nombre de contraintes souples de pause par equipe");
			for(int i=0; i<nbPauses; i++) {
				ContraintePauseEquipe cst = new ContraintePauseEquipe(false);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 5, false, "pause par equipe")) return null;

				String val = values[0];
				int idEquipe = this.readId(val, "equipe=", "l'id d'equipe");
				if(idEquipe < 0) return null;
				if(!this.checkVal(idEquipe, 0, instance.getNbEquipes()-1, "l'id d'equipe")) return null;
				cst.setIdEquipe(idEquipe);

				val = values[1];
				List<Integer> ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[2];
				Mode mode = this.readMode(val);
				if(mode == null) return null;
				cst.setMode(mode);

				val = values[3];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);				

				val = values[4];
				int penalite = this.readId(val, "penalite=", "la penalite");
				if(penalite < 0) return null;
				cst.setPenalite(penalite);				
				
				instance.addContrainte(cst);
			}

			// Soft global pause lines take 4 fields, the hard 3 plus penalite.
			nbPausesGlobales = this.readNextInteger(scanner, "le nombre de contraintes souples de pause globale");
			for(int i=0; i<nbPausesGlobales; i++) {
				ContraintePauseGlobale cst = new ContraintePauseGlobale(false);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 4, false, "pause globale")) return null;

				String val = values[0];
				List<Integer> ids = this.readIds(val, "equipes=", "les ids des equipes");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbEquipes()-1, "l'id de l'equipe")) return null;
					cst.addEquipe(id);
				}

				val = values[1];
				ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[2];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);

				val = values[3];
				int penalite = this.readId(val, "penalite=", "la penalite");
				if(penalite < 0) return null;
				cst.setPenalite(penalite);				
				
				instance.addContrainte(cst);
			}

			// Equity constraints exist only as soft ones, with no hard count in the file: team
			// list, days, max and penalite.
			int nbEquite = this.readNextInteger(scanner, "le nombre de contraintes souples d'equite");
			for(int i=0; i<nbEquite; i++) {
				ContrainteEquite cst = new ContrainteEquite(false);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length, 4, false, "equite")) return null;

				String val = values[0];
				List<Integer> ids = this.readIds(val, "equipes=", "les ids des equipes");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbEquipes()-1, "l'id de l'equipe")) return null;
					cst.addEquipe(id);
				}

				val = values[1];
				ids = this.readIds(val, "jours=", "les ids des jours");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbJours()-1, "l'id du jour")) return null;
					cst.addJour(id);
				}

				val = values[2];
				int max = this.readId(val, "max=", "la valeur maximale");
				if(max < 0) return null;
				cst.setMax(max);

				val = values[3];
				int penalite = this.readId(val, "penalite=", "la penalite");
				if(penalite < 0) return null;
				cst.setPenalite(penalite);				
				
				instance.addContrainte(cst);
			}

			// Separation constraints, soft only, take a team list, min and penalite, with no days
			// field.
			int nbSeparation = this.readNextInteger(scanner, "le nombre de contraintes souples de separation");
			for(int i=0; i<nbSeparation; i++) {
				ContrainteSeparation cst = new ContrainteSeparation(false);
				String line = this.nextLineNoComment(scanner);
				String[] values = line.split("[ \t]");
				if(!this.checkLengthCst(values.length,3, false, "separation")) return null;

				String val = values[0];
				List<Integer> ids = this.readIds(val, "equipes=", "les ids des equipes");
				if(ids == null) return null;
				for(Integer id : ids) {
					if(!this.checkVal(id, 0, instance.getNbEquipes()-1, "l'id de l'equipe")) return null;
					cst.addEquipe(id);
				}

				val = values[1];
				int min = this.readId(val, "min=", "la valeur minimale");
				if(min < 0) return null;
				cst.setMin(min);

				val = values[2];
				int penalite = this.readId(val, "penalite=", "la penalite");
				if(penalite < 0) return null;
				cst.setPenalite(penalite);				
				
				instance.addContrainte(cst);
			}
			// Lines after the separation section are never read, so trailing content does not
			// affect the result.
			return instance;
		} catch(Exception ex) {
			System.out.println("Le fichier instance " + instanceFile.getName() + " ne respecte pas le format demande");
			System.out.println(ex);
			return null;
		} finally {
			// Runs on every exit path, including the early null returns; scanner stays null only
			// when the file could not be opened.
			if(scanner != null) scanner.close();
		}
	}


	/**
	 * dure only changes the word printed, "dure" or "souple"; the check is an exact count match.
	 */
	private boolean checkLengthCst(int length, int val, boolean dure, String typeCst) {
		if(length != val) {
			System.out.println("ERREUR : Ligne " + this.nbLignes + " : il faut " + val + " valeurs separees par des tabulations  pour definir une contrainte " + (dure?"dure":"souple") + " de " + typeCst);
			return false;
		}
		return true;
	}

	/**
	 * Accepts the key anywhere in the field and removes every occurrence of it: "max=3 " trims to
	 * "max=3" and becomes 3, while "max=" leaves "" and fails as a number. Errors and literal
	 * negatives both come back as -1.
	 */
	private int readId(String val, String name, String objToBeRead) {
		try {
			if(!val.contains(name)) {
				System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire " + objToBeRead + " avec '" + name + "'");
				return -1;
			}
			val = val.trim();
			val = val.replace(name, "");
			return Integer.valueOf(val);
		}
		 catch(NumberFormatException ex) {
			System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire " + objToBeRead + " comme une valeur entiere");
			return -1;
		}
	}

	/**
	 * Matches the remainder exactly and case-sensitively against D, E and DE; "d" or "D " after
	 * the key is removed fails, but surrounding whitespace is trimmed first.
	 */
	private Mode readMode(String val) {
		if(!val.contains("mode=")) {
			System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire le mode de rencontre avec 'mode='");
			return null;
		}
		val = val.trim();
		val = val.replace("mode=", "");
		if(val.equals("D")) return Mode.DOMICILE;
		if(val.equals("E")) return Mode.EXTERIEUR;
		if(val.equals("DE")) return Mode.DEUX;
		System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire le mode de rencontre: doit etre D, E ou DE");
		return null;
	}

	/**
	 * Reads a semicolon list such as "jours=0;3;5" into [0, 3, 5], keeping order and duplicates.
	 * Items are not trimmed, so "0; 3" fails, and "jours=" splits into [""], so an empty list is
	 * refused.
	 */
	private List<Integer> readIds(String val, String name, String objToBeRead) {
		List<Integer> values = new ArrayList<Integer>();
		try {
			if(!val.contains(name)) {
				System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire " + objToBeRead + " avec '" + name + "'");
				return null;
			}
			val = val.trim();
			val = val.replace(name, "");
			String[] valIds = val.split(";");
			for(String s : valIds) {
				int id = Integer.valueOf(s);
				values.add(id);
			}
			return values;
		}
		 catch(NumberFormatException ex) {
			System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire " + objToBeRead + " comme des valeurs entieres separees par des points virgules");
			return null;
		}
	}

	/**
	 * Reads semicolon-separated pairs, each "a,b", and passes a and b to the Rencontre constructor
	 * in that order: "0,1;2,3" gives two meetings. Each pair is trimmed as a whole but its halves
	 * are not.
	 */
	private List<Rencontre> readRencontres(String val) {
		List<Rencontre> values = new ArrayList<Rencontre>();
		try {
			if(!val.contains("rencontres=")) {
				System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire les rencontres avec 'rencontres='");
				return null;
			}
			val = val.trim();
			val = val.replace("rencontres=", "");
			String[] valRencontres = val.split(";");
			for(String s : valRencontres) {
				s = s.trim();
				String[] renc = s.split(",");
				// Rejects pairs that do not split into exactly two parts, e.g. "0,1,2" or "0,",
				// since split drops the trailing empty piece of "0,".
				if(renc.length != 2) {
					System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire une rencontre comme des valeurs entires separees par des virgules");
					return null;
				}
				int id1 = Integer.valueOf(renc[0]);
				int id2 = Integer.valueOf(renc[1]);
				Rencontre rencontre = new Rencontre(id1, id2);
				values.add(rencontre);
			}
			return values;
		}
		 catch(NumberFormatException ex) {
			System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire une rencontre comme des valeurs entieres separees par des points virgules");
			return null;
		}
	}

	/**
	 * Inclusive range test used for every id; if max is below min, as with 0 teams giving max -1,
	 * every value fails.
	 */
	private boolean checkVal(int val, int min, int max, String quoi) {
		if(val < min || val > max) {
			System.out.println("ERREUR : Ligne " + this.nbLignes + " : " + quoi + " doit etre compris entre " + min + " et " + max);
			return false;
		}
		return true;
	}

	/**
	 * Prints the message that matches the failure, then throws a plain Exception so callers can
	 * stop without printing again.
	 */
	private int readNextInteger(Scanner scanner, String message) throws Exception{
		try {
			return this.readNextInteger(scanner);
		} catch(NumberFormatException ex) {
			this.errorMessageForInteger(message);
			throw new Exception();
		} catch(NoElementException ex) {
			this.errorMessageNoElementInteger(message);
			throw new Exception();
		}
	}

	private void errorMessageForInteger(String message) {
		System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire " + message);
		System.out.println("--> Assurez-vous que ce soit bien une valeur entiere");
	}

	private void errorMessageNoElementInteger(String message) {
		System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire " + message);
		System.out.println("--> Assurez-vous que cette valeur soit bien presente dans le fichier");
	}

	/**
	 * Returns the first line that is neither blank nor starting with "//", as an integer after
	 * trimming: " 12 " gives 12. A "//" preceded by spaces is not treated as a comment, so that
	 * line fails to parse.
	 */
	private int readNextInteger(Scanner scanner) throws NumberFormatException, NoElementException {
		// Scanner.hasNext looks for a token, so a file with only whitespace left counts as ended
		// and raises NoElementException instead of reading a blank line.
		if(!scanner.hasNext()) throw new NoElementException();
		String line = this.nextLine(scanner);
		// blank lines and lines starting with "//" are skipped
		while(line.isBlank() || line.startsWith("//")) {
			if(scanner.hasNext()) line = this.nextLine(scanner);
			else throw new NoElementException();
		}
		line = line.trim();
		return Integer.valueOf(line);
	}

	/**
	 * Only place that advances nbLignes, so the counter always matches the line just returned,
	 * including skipped blank and comment lines.
	 */
	private String nextLine(Scanner scanner) {
		this.nbLignes++;
		return scanner.nextLine();
	}

	/**
	 * Skips blank and "//" lines without checking hasNext, so at end of file Scanner.nextLine
	 * throws its own unchecked exception, which the readInstance catch blocks handle.
	 */
	private String nextLineNoComment(Scanner scanner) {
		String line = this.nextLine(scanner);
		while(line.startsWith("//") || line.isBlank()) {
			line = this.nextLine(scanner);
		}
		return line;
	}

	/**
	 * Reads one non-comment line as whitespace-separated integers; empty pieces are dropped, so
	 * repeated separators pass here: "3  \t5" gives [3, 5].
	 */
	private List<Integer> readNextIntegers(Scanner scanner) throws NumberFormatException, NoElementException {
		List<Integer> l = new ArrayList<Integer>();
		if(!scanner.hasNext()) throw new NoElementException();
		String line = this.nextLine(scanner);
		while(line.isBlank() || line.startsWith("//")) {
			if(scanner.hasNext()) line = this.nextLine(scanner);
			else throw new NoElementException();
		}
		String[] values = line.split("[\t\\ ]");
		for(int i=0; i<values.length; i++) {
			String s = values[i].trim();
			if(!s.isBlank()) l.add(Integer.valueOf(s)); 
		}
		return l;
	}

	
	/**
	 * Expects getNbJours() days, each given by getNbEquipes()/2 consecutive match lines with no
	 * day header; with 6 teams and 10 days that makes 30 lines. Blank and "//" lines may appear
	 * anywhere between them.
	 */
	public Solution readSolution(Instance instance) {
		this.nbLignes = 0;
		try {
			Solution solution = new Solution(instance);
			Scanner scanner = null;
			try {
				scanner = new Scanner(solutionFile);
			} catch (FileNotFoundException ex) {
				System.out.println("ERREUR : Impossible d'ouvrir le fichier solution : " + solutionFile.getName());
				System.out.println("--> Assurez-vous que ce fichier est present dans le repertoire");
				return null;
			}
			try {
				for(int j=0; j<instance.getNbJours(); j++) {
					Journee jour = new Journee(j);
					// Integer division: with 5 teams, 2 lines are read per day.
					for(int r=0; r<instance.getNbEquipes()/2; r++) {
						List<Integer> l = this.readNextIntegers(scanner);
						// A line with one number or with three numbers is refused; only exactly
						// two integers form a meeting.
						if(l.size() != 2) {
							System.out.println("ERREUR : Ligne " + this.nbLignes + " : une rencontre doit contenir deux entiers");
							System.out.println("--> Assurez-vous que ce soit bien deux valeurs entieres separees par des tabulations (ou espaces)");
							return null;
						}
						// The two ids go straight into the Rencontre with no range check against
						// the team count.
						Rencontre renc = new Rencontre(l.get(0),l.get(1));
						jour.addRencontre(renc);
					}
					// Days are added in index order 0, 1, 2 and so on, matching the Journee
					// numbers given above.
					solution.add(jour);
				}
				// Any lines after the last expected match are left unread.
				return solution;
			} catch(NumberFormatException ex) {
				System.out.println("ERREUR : Ligne " + this.nbLignes + " : Impossible de lire les valeurs des ids de la rencontre");
				System.out.println("--> Assurez-vous que ce soit bien des valeurs entieres separees par des tabulations (ou espaces)");
				return null;
			} catch(NoElementException ex) {
				System.out.println("ERREUR : Ligne " + this.nbLignes + " : il manque une rencontre");
				System.out.println("--> Assurez-vous que toutes les rencontres de toutes les journees soient bien presentes");
				return null;
			} finally {
				// Closes the file on both success and error returns.
				scanner.close();
			}
		} catch(Exception ex) {
			System.out.println("Le fichier solution " + solutionFile.getName() + " ne respecte pas le format demande");
			System.out.println(ex);
			return null;
		}
	}

	/**
	 * Demo run: reads "instance_demo.txt" and then "instance_demo_sol.txt" from the working
	 * directory; the results are discarded, so only the printed messages show the outcome.
	 */
	public static void main(String[] args) {
		try {
			Reader r = new Reader("instance_demo");
			Instance instance = r.readInstance();
			r.readSolution(instance);
		} catch(Exception ex) {
			System.err.println(ex);
		}
	}

}
